package app.print;

/**
 * Holds the file log session: one LogWriterThread appending to one file. ColorUtils2.load makes
 * the shared instance and Logger.setup hands it to the logger.
 */
public final class LogWriter {

    public static LogWriter instance;

    /**
     * The writer thread; cleared when it is closed.
     */
    public LogWriterThread thread;

    public LogWriter(String path) {
        thread = new LogWriterThread(this, path);
    }
}
