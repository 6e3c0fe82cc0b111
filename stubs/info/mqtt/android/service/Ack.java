package info.mqtt.android.service;

/**
 * Stand-in for the Android MQTT service library's acknowledgement mode, which no registry serves:
 * only the value the app passes. Messages are acknowledged as soon as they are delivered.
 */
public enum Ack {
    AUTO_ACK
}
