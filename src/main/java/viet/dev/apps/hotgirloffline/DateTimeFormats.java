/*
 * Static helpers that format epoch milliseconds as locale-aware date or time strings. They use the
 * LocaleDateFormats date or time formatter on API 24 and above, and its fallback formatter below
 * that.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeFormats {

    public static String formatDate(long millis) {

        return formatDateWithLocale(millis, Locale.getDefault());

    }

    public static String formatDateWithLocale(long millis, Locale locale) {

        if (Build.VERSION.SDK_INT >= 24) {

            return LocaleDateFormats.getDateFormat(locale).format(new Date(millis));

        }

        return LocaleDateFormats.getFallbackFormat(locale).format(new Date(millis));

    }

    public static String formatDateTime(Context context, long millis) {

        // DateUtils renders in local time, so subtracting the default zone's offset makes it show
        // the UTC wall clock; with a +7 h offset, 25200000 ms are removed. The flags keep the year
        // and drop the day of month.
        return DateUtils.formatDateTime(context, millis - TimeZone.getDefault().getOffset(millis), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);

    }

    public static String formatTime(long millis) {

        return formatTimeWithLocale(millis, Locale.getDefault());

    }

    public static String formatTimeWithLocale(long millis, Locale locale) {

        if (Build.VERSION.SDK_INT >= 24) {

            return LocaleDateFormats.getTimeFormat(locale).format(new Date(millis));

        }

        return LocaleDateFormats.getFallbackFormat(locale).format(new Date(millis));

    }

}
