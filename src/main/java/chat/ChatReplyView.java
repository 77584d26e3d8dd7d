/*
 * Operations the presenter may call on the reply overlay: reading typed text, showing user,
 * thumbnail and bubble, switching input mode, animating in, starting a call, closing.
 */
package chat;

import android.content.Context;
import android.text.TextWatcher;

public interface ChatReplyView {
  String getReplyText();
  void startVideoCall(String keyUrl, String areaId, String meetingRoom);
  void close();
  Context getContext();
  void showUserInfo(String imageUrl, String name);
  void showThumbnail(String imageUrl);
  void showBubble();
  void setInputMode(boolean enabled);
  void tintIcon(boolean b);
  void slideIn();
  void addTextWatcher(TextWatcher textWatcher);
  void setHeaderText(String text);
}
