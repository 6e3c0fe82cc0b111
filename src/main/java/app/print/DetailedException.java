package app.print;

import java.io.PrintStream;
import java.io.PrintWriter;

public class DetailedException extends RuntimeException {
    /**
     * {@code non-null;} the detail string
     */
    public final StringBuffer details;

    /**
     * Constructs an instance.
     *
     * @param str   null-ok; the message
     * @param cause null-ok; the cause
     */
    public DetailedException(String str, Exception cause) {
        // If str is null, the message falls back to the cause's message, or null when there is no
        // cause.
        super((str != null) ? str : ((cause != null) ? cause.getMessage() : null), cause);

        StringBuffer details;

        // Details from a DetailedException cause are copied, so appending here leaves the cause
        // unchanged.
        if (cause instanceof DetailedException) {
            DetailedException ded = (DetailedException) cause;
            String dd = ded.details.toString();
            details = new StringBuffer(dd.length() + 200);
            details.append(dd);
        } else {
            details = new StringBuffer(200);
        }

        this.details = details;
    }

    /**
     * Gets an instance for the given cause and appends the message to its details.
     *
     * @param msg   {@code non-null;} additional message
     * @param cause null-ok; the cause
     */
    public static DetailedException withMessage(String msg, Exception cause) {
        DetailedException stFailure;

        // An existing DetailedException is reused and gets the text appended, not wrapped again.
        if (cause instanceof DetailedException) {
            stFailure = ((DetailedException) cause);
        } else {
            stFailure = new DetailedException(null, cause);
        }

        // Null msg throws only after the instance is picked, so nothing has been appended yet.
        if (msg == null) {
            throw new NullPointerException("str == null");
        }

        StringBuffer details = stFailure.details;
        details.append(msg);
        // Each appended message ends with one newline.
        if (!msg.endsWith("\n")) {
            details.append('\n');
        }

        return stFailure;
    }

    @Override
    public final void printStackTrace(PrintStream out) {
        // Details print after the normal trace. The no-argument printStackTrace also ends up here
        // through System.err.
        super.printStackTrace(out);
        out.println(details);
    }

    @Override
    public final void printStackTrace(PrintWriter out) {
        super.printStackTrace(out);
        out.println(details);
    }
}
