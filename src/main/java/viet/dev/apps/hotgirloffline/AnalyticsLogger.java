/*
 * Static helpers that send events and user properties to Firebase Analytics through
 * MyApplication.getFirebaseAnalytics(). Each method builds a Bundle from its arguments, sometimes
 * adding a suffix or country code taken from MyApplication, and then logs it under a fixed or
 * given event name. Every method catches Exception and only prints the stack trace, so a failure
 * while logging is not passed back to the caller. No state is kept between calls.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.app.MyApplication;

public class AnalyticsLogger {
    public static void  logEvent(String key, String value) {
        try {
            Bundle bundle1 = new Bundle();
            bundle1.putString(key, value);
            // The event name is fixed, and the caller's key becomes the only parameter name in it.
            MyApplication.getFirebaseAnalytics().logEvent("MyAdEvent", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void logEventWithVersion(String key,String value) {
        try {
            Bundle bundle1 = new Bundle();
            // The value gets "_v14_" and the country code appended, so "click" becomes
            // "click_v14_" followed by that code.
            bundle1.putString(key, value+"_v14_"+MyApplication.getCountryCode());
            MyApplication.getFirebaseAnalytics().logEvent("MyAdEvent", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void logBlackListEvent(String value) {
        try {
            Bundle bundle1 = new Bundle();
            // The parameter key is fixed as well, so only the value varies between calls.
            bundle1.putString("BlackActions", value);
            MyApplication.getFirebaseAnalytics().logEvent("BlackListEvent", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The bundle stays null until the first parameter of a known subtype appears, so with an empty
     * array or no matching subtypes logEvent receives a null bundle. AnalyticsEvent values get
     * getEventSuffix() appended, IntParam is stored as an int and AnalyticsCount as a long, and
     * any other EventParam subtype is skipped. When two parameters share a key, the later put
     * overwrites the earlier one.
     */
    public static void logCustomParams(String logEventName, EventParam... analyticsEvents) {
        try {
            Bundle bundle1 = null;
            for (EventParam eventParam : analyticsEvents) {
                if (eventParam instanceof AnalyticsEvent) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putString(eventParam.key, ((AnalyticsEvent) eventParam).value+ MyApplication.getEventSuffix());
                }
                else if (eventParam instanceof IntParam) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putInt(eventParam.key, ((IntParam) eventParam).value);
                } else if (eventParam instanceof AnalyticsCount) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putLong(eventParam.key, ((AnalyticsCount) eventParam).value);
                }
            }

            MyApplication.getFirebaseAnalytics().logEvent(logEventName, bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the bundle exactly as logCustomParams does, but always logs it under the event name
     * MyCustomEvent.
     */
    public static void logCustomEvent(EventParam... analyticsEvents) {
        try {
            Bundle bundle1 = null;
            for (EventParam eventParam : analyticsEvents) {
                if (eventParam instanceof AnalyticsEvent) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putString(eventParam.key, ((AnalyticsEvent) eventParam).value+ MyApplication.getEventSuffix());
                }
                else if (eventParam instanceof IntParam) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putInt(eventParam.key, ((IntParam) eventParam).value);
                } else if (eventParam instanceof AnalyticsCount) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putLong(eventParam.key, ((AnalyticsCount) eventParam).value);
                }
            }
            MyApplication.getFirebaseAnalytics().logEvent("MyCustomEvent", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an event with no parameters. When pureSuffix is true the event name becomes
     * logEventName followed by getEventSuffix(); otherwise the name is used as given.
     */
    public static void logEventWithSuffix(String logEventName, boolean pureSuffix) {
        try {
            MyApplication.getFirebaseAnalytics().logEvent(logEventName + (pureSuffix ? MyApplication.getEventSuffix() : ""), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two flags act separately: isTextNameSuffix adds the suffix to the event name and
     * isTextValueSuffix adds it to each AnalyticsEvent value. IntParam and AnalyticsCount values
     * never get it. With both flags false, the bundle is the same as in logCustomParams but
     * without any suffix.
     */
    public static void logEventWithFlags(String logEventName, boolean isTextNameSuffix, boolean isTextValueSuffix, EventParam... analyticsEvents) {
        try {
            Bundle bundle1 = null;
            for (EventParam eventParam : analyticsEvents) {
                if (eventParam instanceof AnalyticsEvent) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putString(eventParam.key, ((AnalyticsEvent) eventParam).value + (isTextValueSuffix ? MyApplication.getEventSuffix() : ""));
                }
                else if (eventParam instanceof IntParam) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putInt(eventParam.key, ((IntParam) eventParam).value);
                } else if (eventParam instanceof AnalyticsCount) {
                    if (bundle1 == null)
                        bundle1 = new Bundle();
                    bundle1.putLong(eventParam.key, ((AnalyticsCount) eventParam).value);
                }
            }
            MyApplication.getFirebaseAnalytics().logEvent(logEventName + (isTextNameSuffix ? MyApplication.getEventSuffix() : ""), bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller picks the key, while the event name is always InstallOrUpdate.
     */
    public static void logInstallOrUpdate(String key,String value) {
        try {
            Bundle bundle1 = new Bundle();
            bundle1.putString(key,value);
            MyApplication.getFirebaseAnalytics().logEvent("InstallOrUpdate", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the EventParam methods, this creates the bundle up front, so an empty argument list
     * still logs PhotoRcmEvent with an empty bundle, and values are stored with no suffix.
     */
    public static void logPhotoRcm(AnalyticsEvent... analyticsEvents) {
        try {
            Bundle bundle1 = new Bundle();
            for (AnalyticsEvent eventParam : analyticsEvents) {
                bundle1.putString(eventParam.key, eventParam.value);
            }
            MyApplication.getFirebaseAnalytics().logEvent("PhotoRcmEvent", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns without logging when activity is null. Otherwise activity is not used, and
     * screen_class is reported as MainActivity for every caller.
     */
    public static void logScreenView(Activity activity,String screenName) {
        if (activity == null)
            return;
        try {
            Bundle bundle = new Bundle();
            // The screen name gets _v14 appended, so "home" is logged as "home_v14".
            bundle.putString("screen_name", screenName+"_v14");
            bundle.putString("screen_class", "MainActivity");
            MyApplication.getFirebaseAnalytics().logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as logPhotoRcm, but the event is named VideoRcmEvent.
     */
    public static void logVideoRcm(AnalyticsEvent... analyticsEvents) {
        try {
            Bundle bundle1 = new Bundle();
            for (AnalyticsEvent eventParam : analyticsEvents) {
                bundle1.putString(eventParam.key, eventParam.value);
            }
            MyApplication.getFirebaseAnalytics().logEvent("VideoRcmEvent", bundle1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the user id to the Android id before any property. Items whose value is null or empty
     * are skipped. With appendCountryCode set, the value becomes value, an underscore, then the
     * country code, so "premium" with code "US" is stored as "premium_US".
     */
    public static void setUserProperties(AnalyticsItem... analyticsItems) {
        try {
            FirebaseAnalytics firebaseAnalytics = MyApplication.getFirebaseAnalytics();
            firebaseAnalytics.setUserId(MyApplication.getAndroidId());
            for (AnalyticsItem analyticsItem : analyticsItems) {
                if (!TextUtils.isEmpty(analyticsItem.value)) {
                    String userPropertyValue = analyticsItem.appendCountryCode ? analyticsItem.value + "_" + MyApplication.getCountryCode() : analyticsItem.value;
                    firebaseAnalytics.setUserProperty(analyticsItem.key,userPropertyValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setUserProperties but takes a list and applies no empty check, so each item's value
     * is passed to setUserProperty as it is or, with appendCountryCode, after concatenation.
     */
    public static void logUserProperties(ArrayList<AnalyticsItem> items) {
        try {
            FirebaseAnalytics firebaseAnalytics = MyApplication.getFirebaseAnalytics();
            firebaseAnalytics.setUserId(MyApplication.getAndroidId());
            for (AnalyticsItem analyticsItem : items) {
                String userPropertyValue = analyticsItem.appendCountryCode ? analyticsItem.value + "_" + MyApplication.getCountryCode() : analyticsItem.value;
                firebaseAnalytics.setUserProperty(analyticsItem.key, userPropertyValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
