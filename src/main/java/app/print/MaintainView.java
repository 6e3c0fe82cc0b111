package app.print;

/**
 * A maintenance screen: hears the printer's answers over Bluetooth LE. Only the main maintenance
 * screen searches for the printer and polls its state, so those are empty by default.
 */
public interface MaintainView extends ViewCallback {
    /**
     * 0 connected; -1 the link was lost; -2 no connection could be made.
     */
    void onConnect(int code);

    /**
     * The printer state read from the printer (byte 5 of the read characteristic).
     */
    void onState(int state);

    /**
     * 0 when the command was written, -1 when the write failed.
     */
    void onCommandResult(int code);

    default void onDisconnect() {
    }

    default void onSearchFailed() {
    }

    default void scheduleTimeout(int action) {
    }
}
