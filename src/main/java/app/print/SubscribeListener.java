package app.print;

import com.zalvobex.cloud.print.server.MyMQTTService;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Results of MyMQTTService's MQTT actions, chosen by kind: 22 the connect (subscribing is left to
 * connectComplete; a failure schedules a reconnect), any other kind a subscribe or unsubscribe,
 * which is only logged.
 */
public final class SubscribeListener implements IMqttActionListener {
    public final MyMQTTService service;
    public final int kind;

    public SubscribeListener(int kind) {
        this(null, kind);
    }

    public SubscribeListener(MyMQTTService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        switch (kind) {
            case 22:
                Logger.debug("mqtt connect success");
                service.connecting = false;
                return;
            default:
                Logger.debug("mqtt action success: " + java.util.Arrays.toString(token.getTopics()));
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        switch (kind) {
            case 22:
                Logger.error("mqtt connect failure: " + exception);
                service.connecting = false;
                MyMQTTService.scheduleReconnect(service);
                return;
            default:
                Logger.error("mqtt action failure: " + exception);
        }
    }
}
