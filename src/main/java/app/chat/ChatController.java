/*
 * Keeps a single shared MQTT chat session: a static instance fetches chat settings through
 * ChatConfigApi, connects with the returned credentials, subscribes to the user's topic and, once
 * one is set, a chat topic, and hands parsed MsgChat payloads to registered MessageActionsView
 * listeners. Control runs from requestLogin to onChatConfig, connectClient, connectListener and
 * then subscribeToUserTopic. Failed connects step retryCount through the configured ports via
 * closeClient. The flags connected, connecting, loginPending and resetPending are shared by these
 * async callbacks and gate repeated calls. Reply and delete messages that no listener accepts may
 * be posted on the EventBus as notifications.
 */
package app.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.api.ChatConfigApi;
import app.chathistory.ChatHistoryScheduler;
import app.preferences.AppPreferences;
import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseConfigChat;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import info.mqtt.android.service.MqttAndroidClient;

import java.util.ArrayList;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

public class ChatController implements DrawerListener, ChatConfigApi.ChatConfigCallback {

    private static final String TAG = "Chat_Controller";

    /**
     * Disconnects and drops the config but keeps the instance. Once the disconnect callback clears
     * connecting, the next getInstance call finds no session and, with config null, goes through
     * requestLogin rather than connectClient.
     */
    public static void release() {
        if (instance != null) {
            disconnectInstance();
            instance.config = null;
        }
    }

    public static void disconnectInstance() {
        if (instance != null) {
            instance.disconnect();
        }
    }

    private static ChatController instance;
    /**
     * Prefix plus a random UUID, used as the MQTT client id when connectClient builds a client;
     * rebuildClient replaces it with a fresh one.
     */
    private String clientId;
    private final Activity activity;
    private final String clientPrefix;
    private final String userId;
    private ResponseConfigChat config;
    /**
     * Set by the connect and subscribe callbacks; isSessionActive reports it and listeners receive
     * it through setLoading.
     */
    private boolean connected = false;
    /**
     * When true, connectClient closes and rebuilds the client even if one exists, then clears the
     * flag.
     */
    private boolean resetPending = false;
    private MqttAndroidClient mqttClient;
    private final ArrayList<MessageActionsView> listeners = new ArrayList<>();
    /**
     * Last chat passed to subscribeChat, kept so publish can build its topic and
     * subscribeToUserTopic can resubscribe it after a reconnect.
     */
    private String companyId;
    private String chatId;
    private ChatHistoryScheduler chatStore;
    /**
     * Blocks a second connect while one is in flight; disconnect also sets it, so no connect
     * overlaps a disconnect.
     */
    private boolean connecting = false;
    /**
     * Index of the config port to try; raised on each failed connect and wrapped back to 0 by
     * closeClient or connectClient.
     */
    private int retryCount = 0;
    /**
     * Stops a second config request while one is outstanding; both ChatConfigApi callbacks clear
     * it.
     */
    private boolean loginPending = false;

    private ChatController(Activity activity, String userId, String clientPrefix) {
        this.activity = activity;
        this.userId = userId;
        this.clientPrefix = clientPrefix;
        clientId = clientPrefix + UUID.randomUUID().toString();
        // Registration comes first, so a later LOGIN_FINISH can still start the config request if
        // requestLogin does nothing now.
        EventBus.register(this);
        chatStore = new ChatHistoryScheduler(activity, clientPrefix, userId);

        requestLogin();
    }

    /**
     * Routes user-topic payloads by MsgChat type: 0 is offered to listeners as a reply and 3 as a
     * deletion. Any other type, or a payload that does not parse, is dropped.
     */
    private void handleIncomingMessage(String topic, MqttMessage incoming) {
        AppLogger.logVerbose(TAG, new String(incoming.getPayload()));
        MsgChat message = JsonResponseParser.parseMsgChat(new String(incoming.getPayload()));
        if (message == null) return;
        if (message.getType() == 0) {
            // Every non-null listener is asked; any one accepting the reply counts as handled. If
            // none accepts the reply, it is posted as a notification instead.
            boolean handled = false;
            for (MessageActionsView listener : listeners) {
                if (listener != null) {
                    // The listener call sits before ||, so it still runs after an earlier listener
                    // has accepted.
                    handled = listener.canReply(message, false) || handled;
                }
            }
            if (!handled) {
                Bundle args = new Bundle();
                args.putSerializable("message", message);
                EventBus.post(AppEvent.NOTIFICATION_CHAT_REPLY, args);
            }
            return;
        }
        if (message.getType() != 3) {
            return;
        }

        boolean handled = false;
        for (MessageActionsView listener : listeners) {
            if (listener != null) {
                handled = listener.canDelete(message) || handled;
            }
        }
        // An unclaimed deletion becomes a notification only when its announcement has type 10;
        // otherwise it is dropped silently.
        if (!handled && message.getAnnouncement() != null
                && message.getAnnouncement().getType() == 10) {
            Bundle args = new Bundle();
            args.putSerializable("message", message);
            EventBus.post(AppEvent.NOTIFICATION_CHAT_REPLY, args);
        }
    }

    private void notifyListenersRefresh() {
        if (listeners.isEmpty()) return;
        for (MessageActionsView listener : listeners) {
            if (listener != null) {
                listener.dismissPopup();
            }
        }
    }

    /**
     * Gives the controller a new client id and a new ChatHistoryScheduler keyed by it, then queues
     * the current chatId, which may still be null. It leaves mqttClient alone; resetSession sets
     * resetPending so the next connectClient builds a client with the new id.
     */
    private void rebuildClient() {
        clientId = clientPrefix + UUID.randomUUID().toString();
        chatStore = new ChatHistoryScheduler(activity, clientId, userId);
        ArrayList<String> refreshIds = new ArrayList<>();
        refreshIds.add(chatId);
        chatStore.enqueue(refreshIds);
        notifyListenersRefresh();
    }

    /**
     * Client-wide callback attached in connectClient. Payloads reach the per-subscription
     * listeners instead, so messageArrived only logs.
     */
    MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            connected = true;
            // Only a reconnect resubscribes here; the first connect subscribes from
            // connectListener.
            if (reconnect) {
                AppLogger.logVerbose(TAG, "Reconneted");
                subscribeToUserTopic();
            } else {
                AppLogger.logVerbose(TAG, "Connected");
            }

            notifyConnectionChanged(connected);
            // Saves the port that just worked, the one at retryCount; onChatConfig hands it back
            // to preparePorts.
            if (config != null) {
                AppPreferences.setChatPort(config
                        .getPortChat(retryCount)
                        .getPort());
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            // Only the flags are cleared; listeners are not notified here.
            connected = false;
            connecting = false;
            AppLogger.logVerbose(TAG, "The Connection was lost.");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            AppLogger.logVerbose(TAG, "Incoming message");
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            AppLogger.logVerbose(TAG, "Delivery Complete");
        }
    };

    private void notifyConnectionChanged(boolean connected) {
        for (MessageActionsView listener : listeners) {
            if (listener != null) {
                listener.setLoading(connected);
            }
        }
    }

    /**
     * Subscribes the config's user topic twice at QoS 0. The first call reports success or failure
     * to listeners, and the second attaches handleIncomingMessage as the message listener. It then
     * resubscribes the remembered chat. A null client or config ends in the catch, which marks the
     * client for rebuild and requests a config again.
     */
    private void subscribeToUserTopic() {
        try {
            mqttClient.subscribe(config.getTopic(), 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    AppLogger.logVerbose(TAG, "Subscribed!");
                    connected = true;
                    notifyConnectionChanged(connected);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    AppLogger.logVerbose(TAG, "Failed to subscribe");
                    connected = false;
                    notifyConnectionChanged(connected);
                }
            });
            mqttClient.subscribe(config.getTopic(), 0, (topic, message) -> handleIncomingMessage(topic, message));

            if (companyId != null && chatId != null)
                subscribeChat(companyId, chatId);
        } catch (NullPointerException | IllegalArgumentException e) {
            AppLogger.logException(TAG, "Exception whilst subscribing", null);
            AppLogger.logException(TAG, "subscribe topic", e);
            resetPending = true;
            requestLogin();
        }
    }

    /**
     * Closes the client and connects again on the next port while retryCount is below the port
     * count; once the ports run out, the index is reset and no connect follows. Example with three
     * ports: failures raise retryCount to 1 and 2, each reconnecting, and at 3 the check 3 > 3
     * fails, so the client is dropped and retryCount returns to 0.
     */
    private void closeClient() {
        if (mqttClient != null) {
            if (config != null && config.getPortCount() > retryCount) {
                mqttClient.close();
                mqttClient = null;
                connectClient();
            } else {
                mqttClient.close();
                mqttClient = null;
                retryCount = 0;
            }
        }
    }

    /**
     * Without a config there are no credentials, so this falls back to fetching one.
     */
    private void reconnect() {
        if (config != null) connectClient();
        else requestLogin();
    }

    private void connectClient() {
        // Nothing happens until the config carries both a user name and a password.
        if (TextUtils.isEmpty(config.getPassword()) || TextUtils.isEmpty(config.getUserName()))
            return;

        // A client is built on first use or after resetPending, against the port URL at
        // retryCount; a retryCount above the port count restarts at 0.
        if (mqttClient == null || resetPending) {
            if (mqttClient != null) mqttClient.close();
            resetPending = false;
            if (retryCount > config.getPortCount()) retryCount = 0;
            String url = config.getPortUrl(retryCount);
            mqttClient = new MqttAndroidClient(activity.getApplicationContext(), url, clientId);
        }
        mqttClient.setCallback(mqttCallback);

        MqttConnectOptions connectOptions = new MqttConnectOptions();
        connectOptions.setUserName(config.getUserName());
        connectOptions.setPassword(config.getPassword().toCharArray());
        // Automatic reconnect, a persistent session (clean session off) and a 10 second
        // keep-alive.
        connectOptions.setAutomaticReconnect(true);
        connectOptions.setCleanSession(false);
        connectOptions.setKeepAliveInterval(10);

        try {
            // Cleared again by the connect and disconnect callbacks, connectionLost and
            // resetSession.
            if (!connecting) {
                mqttClient.connect(connectOptions, null, connectListener);
                connecting = true;
            }
        } catch (Exception e) {
            // A synchronous connect failure counts as a failed port and moves on through
            // closeClient.
            AppLogger.logException(TAG, "connect", e);
            retryCount++;
            closeClient();
        }
    }

    IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            AppLogger.logVerbose(TAG, "Connect");
            connected = true;
            connecting = false;

            // Up to 100 publishes are held in memory while offline; with deleteOldestMessages off,
            // old entries are not dropped to make room.
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(100);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(false);
            try {
                if (mqttClient != null) {
                    mqttClient.setBufferOpts(disconnectedBufferOptions);
                    subscribeToUserTopic();
                }
            } catch (NullPointerException ex) {
                AppLogger.logException(TAG, "BufferOpts error", ex);
            }
        }

        // Failures that are not an MqttException fall to the catch and count as a failed port.
        // Some cases only clear connecting and make no retry: reason code 0 with a null cause or
        // message, or with a cause message that mentions an unresolved host, and any reason code
        // not tested here.
        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            connecting = false;
            try {
                // Already connected or a connect is under way: treat as connected
                if (((MqttException) exception).getReasonCode() == MqttException.REASON_CODE_CLIENT_CONNECTED
                        || ((MqttException) exception).getReasonCode() == MqttException.REASON_CODE_CONNECT_IN_PROGRESS) {
                    connected = true;
                    notifyConnectionChanged(connected);
                } else if (((MqttException) exception).getReasonCode() == 0
                        && exception.getCause() != null && exception.getCause().getMessage() != null
                        && !exception.getCause().getMessage().contains("Host is unresolved:")
                ) {
                    retryCount++;
                    connected = false;
                    notifyConnectionChanged(connected);
                    closeClient();
                } else if (((MqttException) exception).getReasonCode() == MqttException.REASON_CODE_CONNECTION_LOST) {
                    retryCount++;
                    connected = false;
                    notifyConnectionChanged(connected);
                    closeClient();
                }
            } catch (ClassCastException ex) {
                retryCount++;
                connected = false;
                notifyConnectionChanged(connected);
                closeClient();
            }
        }
    };

    /**
     * Runs only when the do_login preference is set and no request is outstanding; the reply
     * arrives in onChatConfig or failureCall.
     */
    private void requestLogin() {
        if (AppPreferences.loadBoolean("do_login") && !loginPending) {
            String macPayload = RequestBuilder.buildMinimalRequest(
                    userId, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            loginPending = true;
            ChatConfigApi.fetchChatConfig(macPayload, this);
        }
    }

    /**
     * The first call fixes activity, userId and clientPrefix. Later calls ignore their arguments
     * and call reconnect only when the session is neither active nor connecting.
     */
    public static ChatController getInstance(Activity activity, String userId, String clientPrefix) {
        if (instance == null) {
            instance = new ChatController(activity, userId, clientPrefix);
        } else if (!instance.isSessionActive() && !instance.isConnecting())
            instance.reconnect();

        return instance;
    }

    private boolean isConnecting() {
        return connecting;
    }

    /**
     * Full restart after a failed chat subscribe: new client id, forced client rebuild, and config
     * dropped, so requestLogin fetches fresh credentials before connectClient can run again.
     */
    private void resetSession() {
        resetPending = true;
        rebuildClient();
        connecting = false;
        config = null;
        requestLogin();
    }

    /**
     * Every chat-topic message is treated as a deletion. The payload is parsed again for each
     * non-null listener, and a payload that does not parse is skipped.
     */
    private void handleChatMessage(String topic, MqttMessage incoming) {
        for (MessageActionsView listener : listeners) {
            if (listener != null) {
                MsgChat message = JsonResponseParser.parseMsgChat(new String(incoming.getPayload()));
                if (message != null)
                    listener.deleteMessage(message);
            }
        }
    }

    public void publish(String content) {
        // Topic is "WOW/" plus the md5 of companyId and chatId; subscribeChat and unsubscribeChat
        // build it the same way. A null client, or no chat subscribed yet (a meeting room
        // subscribes none while open), only gets logged.
        try {
            String target = "WOW/" + AppUtils.md5(companyId) + "/" + AppUtils.md5(chatId);
            mqttClient.publish(target, new MqttMessage(content.getBytes()));
        } catch (Exception e) {
            AppLogger.logException(TAG, "publish msg", e);
        }
    }

    public void removeListener(MessageActionsView listener) {
        listeners.remove(listener);
    }

    public void subscribeChat(String companyId, String chatId) {
        // The ids are stored before subscribing, so even a failed subscribe leaves them for
        // publish and for the resubscribe in subscribeToUserTopic.
        this.companyId = companyId;
        this.chatId = chatId;

        String topic = "WOW/" + AppUtils.md5(companyId) + "/" + AppUtils.md5(chatId);
        try {
            // As in subscribeToUserTopic, the topic is subscribed twice: once to log the result,
            // once to attach handleChatMessage.
            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    AppLogger.logVerbose(TAG, "Subscribed! chat");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    AppLogger.logVerbose(TAG, "Failed to subscribe chat");
                }
            });
            mqttClient.subscribe(topic, 0, (topic1, message) -> handleChatMessage(topic1, message));
        } catch (NullPointerException | IllegalArgumentException e) {
            // A null client lands here and triggers resetSession.
            AppLogger.logException(TAG, "Exception whilst subscribing", null);
            AppLogger.logException(TAG, "subscribe topic", e);
            resetSession();
        }
    }

    /**
     * Only a connected, idle client is disconnected. connected is cleared at once without
     * notifying listeners, and connecting stays true until a disconnect callback fires, which
     * holds off connectClient and the reconnect in getInstance meanwhile.
     */
    public void disconnect() {
        if (mqttClient != null && !connecting && mqttClient.isConnected()) {
            mqttClient.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    connecting = false;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    connecting = false;
                }
            });
            connecting = true;
            connected = false;
        }
    }

    /**
     * companyId and chatId stay set, so publish still targets this chat and subscribeToUserTopic
     * resubscribes it after a reconnect.
     */
    public void unsubscribeChat(String companyID, String chatID) {
        String topic = "WOW/" + AppUtils.md5(companyID) + "/" + AppUtils.md5(chatID);

        try {
            mqttClient.unsubscribe(topic);
        } catch (Exception e) {
            AppLogger.logException(TAG, "Exception whilst unsubscribing", null);
            AppLogger.logException(TAG, "finish  topic", e);
        }
    }

    /**
     * A null config keeps the old one and does not connect; loginPending is cleared either way so
     * requestLogin can run again.
     */
    @Override
    public void onChatConfig(ResponseConfigChat chatConfig) {
        if (chatConfig != null) {
            config = chatConfig;
            config.preparePorts(AppPreferences.getChatPort());
            connectClient();
        }
        loginPending = false;
    }

    /**
     * Only logs and clears loginPending; no retry is scheduled here.
     */
    @Override
    public void failureCall(HappyException e) {
        AppLogger.logException(TAG, "service", e);
        loginPending = false;
    }

    /**
     * Handles only LOGIN_FINISH and returns true for it; a config request is made only if no
     * config has been received.
     */
    @Override
    public boolean onEvent(AppEvent type, Bundle args) {
        if (type == AppEvent.LOGIN_FINISH) {
            if (config == null) requestLogin();
            return true;
        }
        return false;
    }

    public void addListener(MessageActionsView listener) {
        // A listener already in the list, by equals, is not added twice.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public boolean isSessionActive() {
        return connected;
    }
}
