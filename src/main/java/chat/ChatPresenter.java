/*
 * Drives a chat preview for one area. showChat stores a message and draws it when another user
 * sent it, and sendReply swaps in a newer message from the same area. Text typed in the reply
 * field is sent as a new chat message when onInputHidden runs. Most methods read msgNote, so
 * showChat must run first. The view does the drawing, while the ChatReplyModelImpl created in the
 * constructor supplies user data, sends messages and builds call URLs.
 */
package chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.util3.AesCipher;
import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;

public class ChatPresenter implements ChatReplyPresenter {

    private final ChatReplyView view;
    private final ChatReplyModel interactor;
    private MsgChat msgNote;

    public ChatPresenter(ChatReplyView view) {
        this.view = view;
        interactor = new ChatReplyModelImpl(view.getContext());
        interactor.setPresenter(this);
    }

    @Override
    public void sendReply(MsgChat msgChat) {
        // Messages from another area are ignored. One from the same area replaces msgNote even
        // when the current user sent it, but it is drawn only when someone else sent it.
        boolean isSameArea = msgNote.getAreaId().equals(msgChat.getAreaId());
        if (isSameArea) {
            msgNote = msgChat;
            String userId = msgChat.getUser().getId();
            ResponseLogin userData = interactor.getUserData();
            // With no stored user, every message counts as coming from someone else.
            if (userData == null || !userId.equals(userData.getId())) {
                renderChat(true);
            }
        }
    }

    @Override
    public void onSessionChanged() {
        view.close();
    }

    @Override
    public boolean shouldAutoClose() {
        // Returns true unless the message carries an announcement of type 10.
        return msgNote.getAnnouncement() == null || msgNote.getAnnouncement().getType() != 10;
    }

    @Override
    public void onInputHidden() {
        String text = view.getReplyText();
        ResponseLogin userData = interactor.getUserData();
        if (!TextUtils.isEmpty(text) && userData != null) {
            UserChat newUser = new UserChat(userData.getId(), userData.getFullName(), userData.getImage());
            // Each message gets a random UUID and the current time formatted in UTC.
            String newId = UUID.randomUUID().toString();
            String date = DateUtils.formatDateUtc(new Date());
            MsgChat newChat = new MsgChat(newId, msgNote.getAreaId(), newUser, text, null, null, null, "", 0, null,
                    null, "", "", 0, date, false, 0, new ArrayList<Mention>());

            interactor.sendChatNotification(newChat);
        }
    }

    @Override
    public void showChat(MsgChat msgNote) {
        this.msgNote = msgNote;
        String userId = msgNote.getUser().getId();
        ResponseLogin userData = interactor.getUserData();
        if (userData == null || !userId.equals(userData.getId())) {
            // Pintar el chat
            renderChat(false);
            // Efecto de deslizamiento
            view.slideIn();
        }
        // Runs on every call, even when nothing is drawn, and adds one more watcher each time.
        attachTextWatcher();
    }

    @Override
    public void onBubbleTapped() {
        String callUrl = interactor.buildCallUrl(msgNote.getAreaId(), msgNote.getMeetingRoomId());
        // The call URL is encrypted and then URL-encoded so that it can travel as a single query
        // parameter.
        String encryptedUrl = AesCipher.encrypt(callUrl);

        String url = "";
        // UTF-8 is always available, so the catch exists only for the checked exception; if it
        // ever ran, an empty URL would be passed on.
        try {
            url = "https://videochat.example/api/chat/videochat_join?token="
                    + URLEncoder.encode(encryptedUrl, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(ChatPresenter.class.getSimpleName(), null, e);
        }

        view.startVideoCall(url, msgNote.getAreaId(), msgNote.getMeetingRoomId());
    }

    private String buildPreviewText() {
        String headerText = msgNote.getMessage();
        // The stored text wins when it is not empty. Otherwise each later check overwrites the
        // label, in the order photo, video, document, location, voicemail, and a type-10
        // announcement last. A message with an image and an audio URL but no text shows the
        // voicemail label.
        if (TextUtils.isEmpty(headerText)) {
            if (!msgNote.getImages().isEmpty())
                headerText = "\ud83d\udcf8 " + AppSession.getSessionString("PHOTO");

            if (!TextUtils.isEmpty(msgNote.getVideoUrl()))
                headerText = "\ud83d\udcf9 " + AppSession.getSessionString("VIDEO");

            if (!TextUtils.isEmpty(msgNote.getFileUrl()))
                headerText = "\ud83d\udcc4 " + AppSession.getSessionString("DOCUMENT");

            if (msgNote.getLocationEvent() != null)
                headerText = "\ud83d\udccd " + AppSession.getSessionString("LOCATION");

            if (!TextUtils.isEmpty(msgNote.getAudioUrl()))
                headerText = "\ud83c\udfa4 " + AppSession.getSessionString("VOICEMAIL");

            if (msgNote.getAnnouncement() != null && msgNote.getAnnouncement().getType() == 10) {
                String messageText = AppSession.getSessionString("CHAT_NOTICE_10");
                // The announcing user's name replaces the placeholder in the localized text.
                headerText = AppUtils.replaceXxxPlaceholder(messageText, msgNote.getAnnouncement().getUser().getName());
            }
        }
        return headerText;
    }

    private void renderChat(boolean fromMessage) {
        String userImage = msgNote.getUser().getImage();
        String userName = msgNote.getUser().getName();
        String headerText = buildPreviewText();
        // The first image, or "" when there are none.
        String thumbnail = !msgNote.getImages().isEmpty() ? msgNote.getImages().get(0) : "";

        view.showUserInfo(userImage, userName);
        view.setHeaderText(headerText);

        if (thumbnail != null) view.showThumbnail(thumbnail);

        if (msgNote.getAnnouncement() != null && msgNote.getAnnouncement().getType() == 10) view.showBubble();

        // fromMessage is true when called from sendReply and false when called from showChat.
        view.setInputMode(fromMessage);
    }

    private void attachTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Nothing to do
            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean notEmpty = !TextUtils.isEmpty(editable.toString());
                // The icon is tinted only while the field holds text.
                view.tintIcon(notEmpty);
            }
        };
        view.addTextWatcher(textWatcher);
    }
}
