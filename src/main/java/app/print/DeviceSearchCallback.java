package app.print;

/**
 * Told of each printer a device search finds, and when the search time runs out.
 */
public interface DeviceSearchCallback {
    void onDeviceFound(DeviceEvent event);

    void onDeviceSearchFailed();
}
