/*
 * Implements the reply model on top of the stored login and a request builder, and each URL it
 * builds carries the user's session id, app language and version code. Sending a notification
 * passes a bundle and this object, as the result callback, to ChatBooleanApi.sendWithFallback.
 * Both the success and failure callbacks tell the presenter the session changed, while failureCall
 * only logs. setPresenter has to run before a result comes back, or those callbacks do nothing.
 */
package chat;

import app.chat.api.ChatBooleanApi;

import android.content.Context;
import android.os.Bundle;

import app.storage2.DbHelper;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class ChatReplyModelImpl
  implements ChatReplyModel, ChatBooleanApi.BooleanFalseCallback {

  private final Context context;
  private final DbHelper session;
  private ChatReplyPresenter presenter;

  public ChatReplyModelImpl(Context context) {
    this.context = context;
    this.session = DbHelper.getInstance(context);
  }

  @Override
  public void failureCall(HappyException e) {
    // A request error is only logged; the presenter is not told, unlike the two bundle callbacks
    // below.
    AppLogger.logException(ChatReplyModelImpl.class.getSimpleName(), "Chat notification request failed", e);
  }

  @Override
  public void onFailureFalse(Bundle bundle) {
    if (presenter != null) {
      presenter.onSessionChanged();
    }
  }

  @Override
  public void onSuccessFalse(Bundle bundle) {
    if (presenter != null) {
      presenter.onSessionChanged();
    }
  }

  @Override
  public ResponseLogin getUserData() {
    return ResponseLogin.getInstance(context);
  }

  @Override
  public String buildCallUrl(String name, String meetingRoom) {
    ResponseLogin user = getUserData();
    // Without a stored login the result is an empty string, so callers must treat "" as meaning no
    // call URL.
    return user != null
      ? RequestBuilder.buildCallUrl(
        user.getSessionId(),
        name,
        meetingRoom,
        ContextUtils.getLanguage(context),
        ContextUtils.getVersionCode(context))
      : "";
  }

  @Override
  public void sendChatNotification(MsgChat message) {
    ResponseLogin user = getUserData();

    // With no stored login nothing is sent and no callback ever fires.
    if (user != null) {
      String chatNotificationUrl = RequestBuilder
        .buildChatNotificationUrl(user.getSessionId(), message,
          ContextUtils.getLanguage(context), ContextUtils.getVersionCode(context));

      Bundle bundle = new Bundle();
      // The message goes under msg_chat only when it is marked deleted, while msg_chat_new always
      // carries it.
      if (message.isDeleted()) {
        bundle.putSerializable("msg_chat", message);
      }

      bundle.putSerializable("msg_chat_new", message);

      ChatBooleanApi.sendWithFallback(chatNotificationUrl,
        bundle, Boolean.FALSE, this);
    }
  }

  @Override
  public void setPresenter(ChatReplyPresenter presenter) {
    this.presenter = presenter;
  }
}
