/*
 * Callbacks the overlay and model send to the reply presenter, plus its auto-close decision.
 */
package chat;

import com.valtevel.woworker.beans.MsgChat;

public interface ChatReplyPresenter {
  void onBubbleTapped();
  void sendReply(MsgChat message);
  void onInputHidden();
  void showChat(MsgChat message);
  void onSessionChanged();
  boolean shouldAutoClose();
}
