package app.print;

/**
 * Outcome of a local print: 11 printed, 12 failed, 3 pairing failed, 1 disconnected, 2
 * communication failed, 100 connected.
 */
public interface PrintResult {
    void onResult(int code, String msg);
}
