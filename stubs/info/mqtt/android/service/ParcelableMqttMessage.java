package info.mqtt.android.service;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Stand-in for the Android MQTT service library's message type, which no registry serves: the app
 * only names the type (a Bundle lookup in NotificationExtras).
 */
public class ParcelableMqttMessage extends MqttMessage {
}
