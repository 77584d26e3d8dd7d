/*
 * Passes each call to Paho's MqttAsyncClient inside this process and reposts its callbacks and
 * listener results onto the main looper, with no background Android service between the app and
 * the broker.
 */
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for MqttAndroidClient (the paho.mqtt.android fork, not served by the registries here).
 * It hands the work on to Paho's served MqttAsyncClient (in-memory persistence) and, as the
 * Android client does, delivers every callback and listener on the main thread. Failures of a
 * call that takes an action listener go to that listener; the others throw IllegalStateException.
 */
public class MqttAndroidClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient client;

    /**
     * The context is ignored here, whereas the Android client uses it to bind its MQTT service,
     * which holds the connection.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // Messages in flight are held in memory only and are lost with the process, whereas
            // the Android client by default persists them in files under the app's storage.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(final MqttCallback callback) {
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
                        throw new IllegalStateException(e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                mainHandler.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) {
        try {
            return client.connect(options, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    public void setBufferOpts(DisconnectedBufferOptions options) {
        client.setBufferOpts(options);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener listener) {
        try {
            return client.subscribe(topic, qos, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    public IMqttToken subscribe(String topic, int qos, final IMqttMessageListener messageListener) {
        try {
            return client.subscribe(topic, qos, (t, message) -> mainHandler.post(() -> {
                try {
                    messageListener.messageArrived(t, message);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) {
        try {
            return client.publish(topic, message);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public IMqttToken unsubscribe(String topic) {
        try {
            return client.unsubscribe(topic);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public IMqttToken disconnect(Object userContext, IMqttActionListener listener) {
        try {
            return client.disconnect(userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    /** Drops the connection, if any, and frees the client; it can't be used afterwards. */
    public void close() {
        try {
            if (client.isConnected()) client.disconnectForcibly(0, 0);
            client.close();
        } catch (MqttException e) {
            // already closed or closing: nothing is left to free
        }
    }

    private IMqttActionListener onMain(final IMqttActionListener listener) {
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

    private void fail(IMqttActionListener listener, MqttException e) {
        if (listener == null) throw new IllegalStateException(e);
        mainHandler.post(() -> listener.onFailure(null, e));
    }
}
