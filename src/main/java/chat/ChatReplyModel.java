/*
 * Contract the presenter uses to read the logged-in user, build video-call URLs, send chat
 * notifications and register itself.
 */
package chat;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface ChatReplyModel {
  ResponseLogin getUserData();
  String buildCallUrl(final String name, final String meetingRoom);
  void sendChatNotification(MsgChat chat);
  void setPresenter(ChatReplyPresenter presenter);
}
