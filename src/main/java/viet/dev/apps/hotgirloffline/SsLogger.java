/*
 * Logger that, for each enabled call, reads the calling class, method, line and thread from the
 * stack, formats a message, builds a map of fields and hands both to a replaceable sink. RELEASE
 * and DEV are shared instances; DEV is created quiet, so it drops every call. A call is also
 * dropped when its level ranks below minLevel, which starts at OFF, so nothing reaches the sink
 * until minLevel is lowered.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SsLogger {
    public static final SsLogger RELEASE = new SsLogger("SSCore", false);
    public static final SsLogger DEV = new SsLogger("SSCore-Dev", true);

    public final String tag;
    public final boolean quiet;
    /**
     * Levels compare by ordinal, DEBUG < WARN < ERROR < OFF, so DEBUG enables all three logging
     * methods and OFF disables them.
     */
    public LogLevel minLevel = LogLevel.OFF;
    // Default sink does nothing with the entry.
    public LogSink sink = (level, tag, formattedMsg, throwable, payload) -> level.ordinal();

    public SsLogger(String tag, boolean isQuiet) {
        this.tag = tag;
        this.quiet = isQuiet;
    }

    public enum LogLevel {
        DEBUG, WARN, ERROR,
        OFF;
    }

    public interface LogSink {
        void log(LogLevel level, String tag, String formattedMsg, Throwable throwable, Map payload);
    }

    public static String formatMessage(String input, HashMap callerInfo) {
        // Passes the four caller fields and the input, with null turned into an empty string, to
        // String.format under the default locale.
        return String.format(Locale.getDefault(), "", callerInfo.get("className"), callerInfo.get("lineNumber"), callerInfo.get("methodName"), callerInfo.get("threadName"),input == null ? "" : input.toString());
    }

    public static HashMap buildCallerInfo() {
        String className = "";
        String methodName = "";
        int lineNumber = 0;
        // The fixed index 4 depends on call depth, so it suits calls made through debug, logError
        // or logException; another call path records a different frame.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 4) {
            StackTraceElement caller = stack[4];
            className = caller.getClassName();
            // Keeps only the simple class name: a.b.Foo becomes Foo, and a name with no dot stays
            // whole because lastIndexOf returns -1.
            className = className.substring(className.lastIndexOf(".") + 1);
            methodName = caller.getMethodName();
            lineNumber = caller.getLineNumber();
        } else {
            // When the stack is too short, every field but the thread name is the string unknown.
            HashMap<String, Object> callerData = new HashMap<>();
            callerData.put("className", "unknown");
            callerData.put("methodName", "unknown");
            callerData.put("lineNumber", "unknown");
            callerData.put("threadName", Thread.currentThread().getName());
            return callerData;
        }

        HashMap<String, Object> callerData = new HashMap<>();
        callerData.put("className", className);
        callerData.put("methodName", methodName);
        // Stored as a string so that both branches put String values in the map.
        callerData.put("lineNumber", lineNumber + "");
        callerData.put("threadName", Thread.currentThread().getName());
        return callerData;
    }

    /**
     * Copies callerInfo, so the caller's map is left unchanged, and adds level, tag, message, a
     * timestamp built from the current calendar fields and the exception text, using empty strings
     * for a null message or exception.
     */
    public final HashMap buildLogEntry(LogLevel level, String msg,Exception e,HashMap callerInfo){
        HashMap entry=new HashMap(callerInfo);
        entry.put("level", level.name());
        entry.put("tag", this.tag);
        entry.put("message", msg == null ? "" : msg.toString());
        Calendar c= Calendar.getInstance();
        int y=c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give 1-12.
        int mo=c.get(Calendar.MONTH)+1;
        int d=c.get(Calendar.DATE);
        int h=c.get(Calendar.HOUR_OF_DAY);
        int m=c.get(Calendar.MINUTE);
        int s=c.get(Calendar.SECOND);
        int ms=c.get(Calendar.MILLISECOND);
        String ts=String.format(Locale.getDefault(),"",y,mo,d,h,m,s,ms);
        entry.put("timestamp", ts);
        entry.put("exception", e != null ? e.toString() : "");
        return entry;
    }
    public final void debug(String msg) {
        // Returns before any stack walk, so a disabled call costs only this check.
        if (this.quiet || (LogLevel.DEBUG.ordinal() < this.minLevel.ordinal())) {
            return;
        }
        HashMap callerInfo = buildCallerInfo();
        String formatted = formatMessage(msg, callerInfo);
        this.sink.log(LogLevel.DEBUG, this.tag, formatted, null, buildLogEntry(LogLevel.DEBUG, msg, null, callerInfo));
    }
    /**
     * Follows the same path as logError, but passes e to the sink as the throwable and puts its
     * text in the entry.
     */
    public final void logException(String msg,Exception e) {
        if (this.quiet || (LogLevel.ERROR.ordinal() < this.minLevel.ordinal())) {
            return;
        }
        HashMap callerInfo = buildCallerInfo();
        String formatted = formatMessage(msg, callerInfo);
        this.sink.log(LogLevel.ERROR, this.tag, formatted, e, buildLogEntry(LogLevel.ERROR, msg, e, callerInfo));
    }
    public final void logError(String msg) {
        if (this.quiet || (LogLevel.ERROR.ordinal() < this.minLevel.ordinal())) {
            return;

        }
        HashMap callerInfo = buildCallerInfo();
        String formatted = formatMessage(msg, callerInfo);
        this.sink.log(LogLevel.ERROR, this.tag, formatted, null, buildLogEntry(LogLevel.ERROR, msg, null, callerInfo));
    }
}
