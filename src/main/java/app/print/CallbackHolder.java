package app.print;

/**
 * Receives the progress and the end of a file download.
 */
public interface CallbackHolder {
    /**
     * Percent done, 0 to 100.
     */
    void onProgress(int progress);

    void onError(String message);

    /**
     * path is where the file was saved.
     */
    void onFinished(String path);
}
