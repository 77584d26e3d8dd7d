/*
 * Declares what the chat screen offers its presenter: reads such as chat id, group id, input,
 * search text, scroll offset and item count, and pushes such as messages, dialogs, loading and
 * progress states, company-area details, toolbar colour and keyboard changes.
 * ChatPresenter.attachView receives an instance of it, and UserAvailabilityChecker calls
 * refreshAvailability on it from its progress callback.
 */
package app.chat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model.UploadedMedia;
import app.share2.ShareContent;

import java.util.ArrayList;

public interface ChatView {
    ChatAdapter getAdapter();

    void clearInput();

    void showToast(String message);

    void showContact(Contact contact);

    void openUri(Uri uri);

    /**
     * Takes an ImageSize used as a limit.
     */
    void setImageSize(ImageSize limit);

    void hideSendButton();

    void showSendingIndicator();

    void setUnreadCount(int i);

    void setScrollFraction(float scrollX);

    int getScrollOffset();

    String getChatId();

    void setEventListener(UploadedMedia listener);

    /**
     * The three flags travel with the company area, so a caller must pass every one of them.
     */
    void showCompanyArea(CompanyArea company, boolean allowGlobalMode, boolean showKnowledge, boolean isGlobalMode);

    void setCompanyArea(CompanyArea company);

    void hideKeyboard();

    void finishLoading();

    void setHeaderAdapter(ShareContent adapter);

    void showEmptyState();

    String getMessageText(MsgChat msg);

    void errorService(HappyException e);

    /**
     * The update flag lets one method both insert a new message and refresh an existing one.
     */
    void addMessage(MsgChat newMessage, boolean update);

    void markMessageSent(MsgChat newMessage);

    void setToolbarColor(int color);

    /**
     * Takes both an id and a mail, so an implementer can match a user by either.
     */
    boolean isSameUser(String userId, String userMail);

    /**
     * UserAvailabilityChecker calls this on the UI thread once its wait ends.
     */
    void refreshAvailability();

    void clearSelection();

    void showKeyboard();

    void scrollToBottom();

    void hideTyping();

    void showNotification(String text, int drawable);

    void showDialog(String dialogTitle, String dialogMessage);

    void disableInput();

    void enableInput();

    void showDefaultView();

    void showBackButton();

    void startLoading(String tag, boolean message);

    void showReconnect();

    void showSettings();

    void scrollToPosition(int selectedIndex);

    void showMessageMenu(MsgChat message);

    boolean isAttachmentMode();

    /**
     * Links this view to ChatDialogView, passing a Bundle of arguments along with the dialog.
     */
    void openDialog(ChatDialogView dialog, Bundle args);

    String getSearchText();

    void showChatInfo(ResponseChatInfo chatInfo);

    void refreshList();

    void showPreview(Uri uri);

    void showLocation(LocationEvent location);

    /**
     * Exposes the hosting Android Activity, for calls that need a context.
     */
    Activity getActivity();

    String getGroupId();

    void showImage(Uri data);

    void showDocument(Document es);

    int getCount();

    void showMessageDetail(MsgChat this_item);

    boolean isUserAvailable();

    /** Opens a private chat with the user picked from a favourite's conversation. */
    void removeUserChat();

    /**
     * Replaces the whole chat model backing the screen.
     */
    void setChat(ResponseChat chat);

    /** Sends the unsent messages again. */
    void showRetry();

    /**
     * Ends the progress state; startLoading takes a tag and a flag for the start side.
     */
    void hideProgress();

    /** Tells the others that this user stopped typing. */
    void sendStopTyping();

    /** Drops the message being replied to. */
    void clearQuotedMsg();

    /** Sends the images at these addresses. */
    void showMembers(ArrayList imageUris);
}
