/*
 * Sends the locally stored unsent chat messages one at a time. sendMessage normalizes a message
 * and posts it with this handler as callback. onSuccessTrue removes the sent message from ChatDB's
 * unsent list, saves the database and calls sendPendingMessages, which sends the new head of that
 * list, so a chain of successes drains the queue. The failure callbacks do nothing, so a failure
 * stops the chain until sendPendingMessages is called again.
 */
package app.chat;

import app.chat.api.ChatBooleanApi;
import app.chat.api.ChatSyncApi;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ChatMessageHandler implements ChatBooleanApi.BooleanTrueCallback {

    private final Activity activity;
    private final DbHelper dataStore;
    private final ChatDB chatDb;
    private final ResponseLogin login;

    public ChatMessageHandler(Activity activity, ResponseLogin login) {
        this.activity = activity;
        this.login = login;
        dataStore = DbHelper.getInstance(activity);
        chatDb = dataStore.getChat();
    }

    private void saveMessage(MsgChat message) {
        chatDb.removeUnsentMessage(message);
        dataStore.saveChat(chatDb);
    }

    @Override
    public void onSuccessTrue(Bundle extras) {
        MsgChat msgChat = (MsgChat) extras.getSerializable("msg_chat");
        if (msgChat != null) {
            saveMessage(msgChat);
            sendPendingMessages();
        }
    }

    /**
     * The worker thread only hops back to the UI thread, where the first unsent message, if any,
     * is sent.
     */
    public void sendPendingMessages() {
        new Thread() {

            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatDb.getUnsentMessages().size() > 0)
                            sendMessage((MsgChat) chatDb.getUnsentMessages().get(0));
                    }
                });
            }
        }.start();
    }

    @Override
    public void failureCall(HappyException HappyException) {
    }

    @Override
    public void onFailureTrue(Bundle extras) {
    }

    /**
     * An empty audio duration becomes "0", and a non-numeric one makes parseInt throw
     * NumberFormatException. A pendingRemove message is marked deleted 1 and sent through
     * ChatSyncApi; all others go through ChatBooleanApi.
     */
    public void sendMessage(MsgChat chatMsg) {
        int duration = 0, deleteAtRead = 0;
        if (!TextUtils.isEmpty(chatMsg.getAudioDuration()))
            duration = Integer.parseInt(chatMsg.getAudioDuration());

        if (chatMsg.getPendingRemove())
            deleteAtRead = 1;

        chatMsg.setAudioDuration(String.valueOf(duration));
        chatMsg.setDeleted(deleteAtRead);

        String request = RequestBuilder.buildMessageEntryRequest(
                login.getSessionId(), chatMsg,
                ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        Bundle extras = new Bundle();
        extras.putSerializable("msg_chat", chatMsg);

        if (deleteAtRead == 0) {
            ChatBooleanApi.sendWithFallback(request, extras, Boolean.TRUE, this);
        } else {
            ChatSyncApi.sendWithFallback(request, extras, true, this);
        }
    }

}
