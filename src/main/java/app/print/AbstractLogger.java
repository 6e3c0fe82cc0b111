/*
 * Sends log messages to a subclass's printLog with a priority, an optional per-thread tag and the
 * final text. The level helpers forward to log, which formats the message with its arguments and
 * appends a throwable's stack trace when one is given. The tag is stored per thread and read once:
 * each log call takes it, and later calls on that thread get null until it is set again.
 */
package app.print;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public abstract class AbstractLogger {

    /**
     * Gets the priority, the tag taken for this call (null when none was set) and the finished
     * text; where it goes is up to the subclass.
     */
    public abstract void printLog(int i, String str, String str2);

    /**
     * One tag per thread, so threads logging at the same time do not take each other's tags.
     */
    public final ThreadLocal<String> tag = new ThreadLocal<>();

    public String popTag() {
        String str = this.tag.get();
        if (str != null) {
            // Removing the tag after reading it means it labels only the next message logged on
            // this thread.
            this.tag.remove();
        }
        return str;
    }

    public void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, Arrays.copyOf(args, args.length));
    }


    /**
     * Example: log(Log.ERROR, e, "id=%d", 5) passes "id=5", a newline and e's stack trace to
     * printLog.
     */
    public final void log(int priority, Throwable t, String message, Object... args) {
        String str = popTag();
        String str2;
        if (message != null && message.length() != 0) {
            // Formatting runs only when arguments are given, so a message with a literal % and no
            // arguments passes through unchanged.
            if (args.length != 0) {
                message = String.format(message, Arrays.copyOf(args,args.length));
            }
            if (t != null) {
                String message2 = String.valueOf(message);
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                t.printStackTrace(pw);
                pw.flush();
                String sw2 = sw.toString();
                str2 = message2 + "\n" + sw2;
            } else {
                str2 = message;
            }
        } else if (t == null) {
           // A null or empty message with no throwable logs nothing, but the tag has already been
           // taken above.
           return;
        } else {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            str2 = sw.toString();
        }
        this.printLog(priority, str, str2);
    }

    public void error(Throwable th) {
        // With a null message, only the throwable's stack trace is logged.
        log(Log.ERROR, th, null);
    }

    public void error(String message, Object... args) {
        log(Log.ERROR, null, message, Arrays.copyOf(args, args.length));
    }

    public void error(Throwable th, String message, Object... args) {
        log(Log.ERROR, th, message, Arrays.copyOf(args, args.length));
    }


    public void warn(String message, Object... args) {
        log(Log.WARN, null, message, Arrays.copyOf(args, args.length));
    }

    public void info(String message, Object... args) {
        log(Log.INFO, null, message, Arrays.copyOf(args, args.length));
    }
}
