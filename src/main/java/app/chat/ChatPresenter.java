/*
 * Declares the presenter side of the chat screen. attachView is its one link to a ChatView, and
 * its methods cover paging messages, drafts, sending, forwarding and resending, file upload and
 * download, contacts and link previews. Being an interface, it fixes only signatures and no call
 * order.
 */
package app.chat;

import android.net.Uri;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;

import java.util.ArrayList;

import ui.player.AutoplayState;
import ezvcard.VCard;

public interface ChatPresenter {
    void attachView(ChatView view);

    /**
     * Turns a raw list of URIs into an ezvcard VCard.
     */
    VCard createAdapter(ArrayList uris);

    String getMessageType(String tag);

    String formatMessageText(String msg, String msgType);

    /**
     * The argument order here is chatId, userCount, page, while requestMessages takes page before
     * userCount; both are ints, so a swap still compiles.
     */
    void loadPage(String chatId, int userCount, int page);

    /**
     * Returns the ResponseChat directly, and useCache lets the caller choose cached data.
     */
    ResponseChat requestMessages(String chatId, int page, int userCount, boolean useCache);

    void setChatTitle(String chatId, String title);

    void setMessages(ArrayList<MsgChat> esMessages);

    void addMessages(ArrayList<MsgChat> newMessages);

    Draft loadDraft(String msgType, String msgText);

    void saveDraft(Draft draft, String message, String msgType);

    /**
     * Despite the name, the result type is AutoplayState.
     */
    AutoplayState getChatRepository();

    void addUsers(String chatId, ArrayList<Coworker> usersIds);

    void saveChat(ChatDB chatDB);

    void forwardMessage(MsgChat msg);

    void deleteDraft(String userMessage);

    void sendMessage(MsgChat newMessage);

    void markAsRead(MsgChat cpyMessage);

    void removeChat(String type);

    void cancelUpload();

    void downloadDocument(Document msg);

    void openFile(String filePath, String name);

    void attachFile(Uri uri, String fileName);

    void copyText(String serviceMsg);

    void resendMessage(MsgChat msg);

    void showChat(String chatType);

    /**
     * Both reply and msgType are ints here, while getMessageType returns a String.
     */
    void sendReply(String message, int reply, String userMessage, int msgType);

    ChatDB getChatDb();

    ResponseLogin getUserData();

    Contact findContact(Uri uri);

    ResponsePreview getPreview(String text);
}
