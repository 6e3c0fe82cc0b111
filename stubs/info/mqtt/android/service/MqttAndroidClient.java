package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for the Android MQTT service library's client, which no registry serves: only the
 * members the app calls, handed on to the paho client with in-memory persistence (paho's file
 * persistence needs a writable working folder). As in the library, no call throws: a failure goes
 * to the action listener, and every callback and listener runs on the main thread.
 */
public class MqttAndroidClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient client;

    /**
     * The context and ackType are not used: paho hands messages straight to the callback, with no
     * bound service or message store in between as in the library.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    mainHandler.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                mainHandler.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                mainHandler.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                mainHandler.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
        try {
            return client.connect(options, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, e);
            // The library always returns a token, but a call that fails at once here returns null,
            // and its listener's onFailure gets a null token.
            return null;
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken disconnect(long quiesceTimeout) {
        try {
            return client.disconnect(quiesceTimeout);
        } catch (MqttException e) {
            // A failed disconnect is dropped silently: it returns null and reaches no listener or
            // callback.
            return null;
        }
    }

    /**
     * Releases the client; a client still connected is closed by force.
     */
    public void close() {
        try {
            client.close(true);
        } catch (MqttException ignored) {
        }
    }

    public IMqttToken subscribe(String[] topics, int[] qos, Object userContext, IMqttActionListener callback) {
        try {
            return client.subscribe(topics, qos, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, e);
            return null;
        }
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) {
        try {
            return client.subscribe(topic, qos, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, e);
            return null;
        }
    }

    public IMqttToken unsubscribe(String[] topics, Object userContext, IMqttActionListener callback) {
        try {
            return client.unsubscribe(topics, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, e);
            return null;
        }
    }

    public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback) {
        try {
            return client.unsubscribe(topic, userContext, onMain(callback));
        } catch (MqttException e) {
            fail(callback, e);
            return null;
        }
    }

    private IMqttActionListener onMain(IMqttActionListener listener) {
        if (listener == null) return null;
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                mainHandler.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                mainHandler.post(() -> listener.onFailure(token, exception));
            }
        };
    }

    private void fail(IMqttActionListener listener, Throwable exception) {
        if (listener != null) mainHandler.post(() -> listener.onFailure(null, exception));
    }
}
