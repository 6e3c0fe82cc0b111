package info.mqtt.android.service;

/**
 * Stand-in for the Android MQTT service library's callback status, which no registry serves: the
 * app only names the type (a Bundle lookup in NotificationExtras).
 */
public enum Status {
    OK, ERROR
}
