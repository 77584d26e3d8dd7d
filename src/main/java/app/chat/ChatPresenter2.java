/*
 * Presents one chat area: it keeps the loaded chat page, turns it into list rows for a
 * ChatAdapter, and passes user actions to an interactor (chatApi) that does the loading, sending
 * and storage. openDialog must run first, since it sets the view, the interactor, the login data,
 * the area from the arguments and the live connection that most other methods use without null
 * checks. Pages come in through setChat, which stores the response and calls refreshAdapter, which
 * rebuilds rows with buildMessageList. Outgoing messages are built by createMessage and routed by
 * dispatchMessage. Live events (canReply, canDelete) patch the same response message list and
 * rebuild rows on the UI thread. Unsent messages are kept in a ChatDB store, merged into the rows
 * by date and resent one at a time through hideSendButton.
 */
package app.chat;

import app.popup.ActionOption;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks.CallbackRegistry;
import app.links.LinkData;
import media.ListItemWrapper;
import media.VideoInfo;
import app.model.UploadedMedia;
import app.network2.HttpClients;
import app.share2.ShareContent;
import app.storage3.DocumentStorageController;
import app.useroption.OptionHolder;
import app.util3.AesCipher;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.RequestBuilder;
import ezvcard.VCard;
import ezvcard.property.Telephone;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import pdfdownload.WikiTextTranslator;

public class ChatPresenter2 implements ChatView, MessageActionsView, TextActionListener {

    /**
     * Set by openDialog and dereferenced without a null check almost everywhere, so openDialog has
     * to run before any other call.
     */
    protected ChatDialogView view;
    protected ChatAdapter adapter;
    /**
     * Created in openDialog only when still null, so an interactor that is already set is kept and
     * not replaced.
     */
    protected ChatPresenter chatApi;

    /**
     * Obtained in showSendingIndicator only when login data exists. When it is null, typing events
     * are not published and unsubscribing is skipped.
     */
    protected ChatController chatConnection;
    /**
     * Current chat page. Its message list is the one shared list that appends, removals, in-place
     * replacements and unsent-message merges all change, and every adapter rebuild reads from it.
     */
    protected ResponseChat response;
    /**
     * Last state passed to setState, starting at 0. getScrollOffset returns it.
     */
    protected int currentState = 0;
    /**
     * Starts at 50. setChat sets it to the length of the loaded page, showSettings requests twice
     * this many messages, and scrollToPosition uses it as an offset.
     */
    private int pageSize = 50;
    /**
     * Counts messages that arrived while the list was not at the bottom. scrollAfterInsert and
     * canDelete raise it, and scrollToPosition(int) resets it to 0.
     */
    protected int unseenCount = 0;
    /**
     * Adapter item count saved by showSettings before a larger page loads, so scrollToPosition can
     * keep the same rows in view.
     */
    private int previousItemCount = 0;

    /**
     * Parallel to imageSizes: setEventListener adds one entry to each per uploaded file, so both
     * lists keep the same length until showMembers clears them.
     */
    private final ArrayList imageUrls = new ArrayList();
    /**
     * ImageSize entries paired by index with imageUrls. clearSelection sends both with the typed
     * text.
     */
    private final ArrayList imageSizes = new ArrayList();

    /**
     * Assigned at the very end of openDialog. The unsent-message store is usable only after that
     * method has returned.
     */
    private ChatDB chatDb;

    protected ResponseLogin login;
    protected ServerExperiments experiments;

    private CompanyArea companyArea;
    private Category category;
    /**
     * Read from the "is_individual" argument. It decides whether read receipts are sent, whether
     * the show-conversation option appears and which text getSearchText returns.
     */
    private boolean individual;



    /**
     * Sender chosen through onUserSelected. removeUserChat and showCompanyArea use it and skip
     * their work while it is null.
     */
    private UserChat selectedUser;
    /**
     * Created in openDialog. getCount returns its version.
     */
    private ChatBase unreadCounter;
    /**
     * At most one worker is tracked. hideSendButton interrupts the previous thread before starting
     * a new one.
     */
    private Thread loadThread = null;
    /**
     * Started by refreshList for individual areas and cancelled by hideTyping.
     */
    private UserAvailabilityChecker loadTask;
    /**
     * Content shared into the chat, set through setHeaderAdapter. processSharedData, which runs
     * from openDialog, acts only if it is already set by then. While it is set, clearInput does
     * not restore a draft.
     */
    private ShareContent shareData;
    /**
     * One-shot flag: showDefaultView raises it and showBackButton clears it after skipping a
     * single adapter rebuild.
     */
    private boolean skipNextReload = false;
    /**
     * Message being replied to. createMessage attaches it only for dialog replies, and any newly
     * composed message clears it.
     */
    private MsgChat quotedMsg;

    /**
     * Favourite action: sends the message guid through sendMsgToGroup with action code 6.
     */
    private void addFavourite(final MsgChat chat, Bundle args) {
        sendMsgToGroup(chat);
    }

    /**
     * Takes a list of message guids. Receipts go out only in individual chats; in group chats the
     * call does nothing.
     */
    private void sendReadReceipts(ArrayList list) {
        if (individual) {
            chatApi.addUsers(getAreaId(), list);
        }
    }

    /**
     * Removing a favourite always asks first; nothing is sent unless the user confirms.
     */
    private void removeFavourite(final MsgChat chat, Bundle args) {
        confirmRemoveFavourite(chat);
    }

    private void deleteMsg(final MsgChat chat, boolean canDelete, Bundle args) {
        showDeleteDialog(chat, canDelete);
    }

    /**
     * Only the positive button runs sendDeleteMsg. Dismissing the dialog leaves the message
     * unchanged.
     */
    private void confirmRemoveFavourite(final MsgChat chat) {

        view.showConfirmDialog(AppSession.getSessionString("REMOVE_FAVOURITES"), AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"),
                (dialog, which) -> sendDeleteMsg(chat));

    }

    private void replyMsg(final MsgChat chat, Bundle args) {
        setQuotedMsg(chat);
    }

    /**
     * Forwarding only opens the view's message options for the chosen message; nothing is sent
     * here.
     */
    private void forwardMsg(final MsgChat chat, Bundle args) {
        sendCurrentMsg(chat);
    }

    private void copyMsg(final MsgChat chat, Bundle args) {
        copyToClipboard(chat);
    }

    /**
     * The URI is attached with the kind "video".
     */
    @Override
    public void showImage(Uri imageUri) {
        chatApi.attachFile(imageUri, "video");
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Saves the draft under both the area id and the category id, so clearInput can load it back
     * for the same pair. showReconnect calls this.
     */
    public void saveDraft() {

        Draft draft = new Draft();
        draft.setComment(view.getInputText());
        draft.setMentions(view.getSelectedMessages());

        chatApi.saveDraft(draft, getAreaId(), getCategoryId());
    }

    /**
     * Forwards the received int to view.setSelectedIndex.
     */
    @Override
    public void setToolbarColor(int color) {
        view.setSelectedIndex(color);
    }

    /**
     * Raises skipNextReload, so the next showBackButton reloads messages but does not rebuild the
     * adapter.
     */
    @Override
    public void showDefaultView() {
        skipNextReload = true;
    }

    @Override
    public Fragment getFragment() {
        return view.getFragment();
    }

    public boolean isIndividual() {
        return individual;
    }

    private ArrayList<MsgChat> getUnsentMsgs() {
        return chatDb.getUnsentMessages();
    }

    /**
     * Shows the contact's name and phone only when the interactor finds a contact for the URI. An
     * unknown URI shows nothing.
     */
    @Override
    public void showPreview(Uri uri) {

        Contact contact = chatApi.findContact(uri);
        if (contact != null) {
            view.showAlert2(contact.getName(), contact.getPhone());
        }
    }

    public void copyAreaText() {
        chatApi.copyText(getAreaId());
    }

    /**
     * Always replaces response with a forced 50-message load. The adapter rebuild is skipped once
     * if showDefaultView ran before, and the flag is cleared either way.
     */
    @Override
    public void showBackButton() {
        response = loadMessages(50, true);
        if (!skipNextReload) {
            refreshAdapter(false, true, true);
        }
        skipNextReload = false;
    }

    /**
     * Builds the popup entries in a fixed order: copy, forward, reply, delete, show conversation,
     * then a favourite toggle. For example, a plain text message in a group chat with isFavorite
     * false, interactive mode on and creation allowed gets copy, forward, reply, delete and
     * add-favourite.
     */
    protected ArrayList buildPopupOptions(MsgChat msgChat, boolean isFavorite) {

        ArrayList items = new ArrayList();
        // Copy is offered only for messages with no audio URL, no location and no contact, because
        // only the message text goes to the clipboard.
        if (TextUtils.isEmpty(msgChat.getAudioUrl()) && msgChat.getLocationEvent() == null && msgChat.getContact() == null) {
            items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_COPY, AppSession.getSessionString("COPY"), String.valueOf(R.drawable.copy_icon), "", AppUtils.primaryColor),
                    ActionOption.OPTION_COPY, null, args -> copyMsg(msgChat, args)));
        }
        items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FOWARD, AppSession.getSessionString("FORWARD"), String.valueOf(R.drawable.forward_icon), "", AppUtils.primaryColor),
                ActionOption.OPTION_FOWARD, null, args -> forwardMsg(msgChat, args)));
        items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_REPLY, AppSession.getSessionString("TO_REPLY"), String.valueOf(R.drawable.reply_icon), "", AppUtils.primaryColor),
                ActionOption.OPTION_REPLY, null, args -> replyMsg(msgChat, args)));

        // Delete needs interactive mode and a response that allows creating messages. When
        // isFavorite is true, the user must also be an admin of the area.
        if (login.getConfig().isInteractiveEnabled() && response.getCreateEnabled() && (!isFavorite ||
                (companyArea != null && companyArea.isAdmin())
        )){
            items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DELETE, AppSession.getSessionString("DELETE"), String.valueOf(R.drawable.ic_delete), "",
                    R.color.red_delete), ActionOption.OPTION_DELETE, null, args -> deleteMsg(msgChat, isFavorite, args)));
        }

        // Show conversation appears only for flagged messages outside individual chats.
        if (isFavorite && !individual) {
            items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_SHOW, AppSession.getSessionString("CHAT_SHOW_CONVERSATION"),
                    String.valueOf(R.drawable.show_icon), "", AppUtils.primaryColor),
                    ActionOption.OPTION_SHOW, null, args -> showConversation(msgChat, args)));
        }

        // Both toggle entries use the same option id; only the label and action differ, chosen
        // from the message's own favourite state.
        if (msgChat.isFavourite()) {
            items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FAVOURITE, AppSession.getSessionString("REMOVE_FAVOURITES"),
                    String.valueOf(R.drawable.favourite_icon), "", AppUtils.primaryColor), ActionOption.OPTION_FAVOURITE, null, args -> removeFavourite(msgChat, args)));
        } else {
            items.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FAVOURITE, AppSession.getSessionString("ADD_FAVOURITES"),
                    String.valueOf(R.drawable.favourite_icon), "", AppUtils.primaryColor), ActionOption.OPTION_FAVOURITE, null, args -> addFavourite(msgChat, args)));
        }
        return items;
    }

    /**
     * Sends the guid, action code 6, the area id (getGroupId returns it) and the row position the
     * adapter reports for that guid.
     */
    private void sendMsgToGroup(final MsgChat selectedMessage) {

        String messageId = selectedMessage.getGuid();
        String groupId = getGroupId();
        int index = adapter.findPositionByGuid(selectedMessage.getGuid());

        chatApi.sendReply(messageId, 6, groupId, index);
    }

    protected void sendCurrentMsg(MsgChat selectedMessage) {
        view.showMessageOptions(selectedMessage);
    }

    /**
     * The confirmed removal goes through loadPage with the guid, code 6 and the adapter position.
     */
    private void sendDeleteMsg(final MsgChat selectedMessage) {

        String messageId = selectedMessage.getGuid();
        int index = adapter.findPositionByGuid(selectedMessage.getGuid());

        chatApi.loadPage(messageId, 6, index);
    }

    /**
     * Picks the prompt text: a message that failed to send gets the not-sent text, which takes
     * priority over the flag; otherwise the flag selects the others' text over the own-message
     * text.
     */
    private void showDeleteDialog(MsgChat selectedMessage, boolean isFavourite) {
        String deleteMsg = AppSession.getSessionString("DELETE_OWN_CHAT_MSG");

        if (selectedMessage.hasError()) {
            deleteMsg = AppSession.getSessionString("DELETE_NOT_SENT_MSG");
        } else if (isFavourite) {
            deleteMsg = AppSession.getSessionString("DELETE_OTHERS_CHAT_MSG");
        }

        view.showReplyBar(deleteMsg, selectedMessage, isFavourite);
    }

    /**
     * Removes the message from the loaded page and from the unsent store, then saves the store so
     * the removal lasts.
     */
    private void removeLocalMsg(MsgChat msgChat) {
        response.getMessages().remove(msgChat);
        chatDb.removeUnsentMessage(msgChat);
        chatApi.saveChat(chatDb);
    }

    /**
     * Adds the message to the unsent store and saves it at once, so it can be resent later by
     * hideSendButton.
     */
    private void saveLocalMsg(MsgChat msgChat) {
        chatDb.addUnsentMessage(msgChat);
        chatApi.saveChat(chatDb);
    }

    private void showConversation(final MsgChat selectedMessage, Bundle args) {
        onUserSelected(selectedMessage);
    }

    /**
     * Remembers the message as the quote and shows it in the view until a message is sent or
     * clearQuotedMsg runs.
     */
    protected void setQuotedMsg(MsgChat msgChat) {
        quotedMsg = msgChat;
        view.showMessageStatus(msgChat);
    }

    /**
     * Despite its name, removes this presenter as a listener and unsubscribes from the company and
     * area topic. Without a connection it does nothing; enableInput calls it.
     */
    protected void subscribeChat() {
        if (chatConnection != null) {
            chatConnection.removeListener(this);
            chatConnection.unsubscribeChat(login.getCompany().getId(), this.getAreaId());
        }
    }

    /**
     * Collects the guids of messages with type 0 that are unread and not from the current user.
     * Each nested do-while skips to the next message on one failed test. Example: a typing event,
     * an own message and another member's unread message yield a list with one guid.
     */
    private void markVisibleAsRead() {
        ArrayList list = new ArrayList();
        Iterator iterator = response.getMessages().iterator();
        while (true) {
            MsgChat msgChat;
            do {
                do {
                    do {
                        // The loop ends only here. Receipts are sent only when at least one guid
                        // was collected.
                        if (!iterator.hasNext()) {
                            if (list.size() > 0) {
                                sendReadReceipts(list);
                            }
                            return;
                        }
                        msgChat = (MsgChat) iterator.next();
                    } while (msgChat.getType() != 0);

                } while (msgChat.isRead());

            } while (msgChat.getUser().getId().equals(login.getId()));

            list.add(msgChat.getGuid());
        }
    }

    /**
     * Returns "" when the area has no category, so drafts still get a key.
     */
    private String getCategoryId() {
        return category != null ? category.getId() : "";
    }

    /**
     * Notifies the view only when the state really changes. Example: setState(2) twice calls
     * showEmptyMessage once.
     */
    protected void setState(int state) {
        if (currentState != state) {
            currentState = state;
            view.showEmptyMessage();
        }
    }

    /**
     * Cancels any pending upload, then handles only the first shared form that matches: text,
     * title only, file URIs, text URIs, link URIs read as a vCard, or a message to forward.
     */
    private void processSharedData() {
        if (shareData != null) {
            chatApi.cancelUpload();
            // Text and title are joined with one space. Example: text "hello" and title "Doc" give
            // "hello Doc".
            if (!TextUtils.isEmpty(shareData.getText())) {
                StringBuilder text = new StringBuilder(shareData.getText());
                if (!TextUtils.isEmpty(shareData.getTitle())) {
                    text.append(" ").append(shareData.getTitle());
                }
                view.showWarning(text.toString());
            } else if (!TextUtils.isEmpty(shareData.getTitle())) {
                view.showWarning(shareData.getTitle());
            } else if (shareData.getUris().size() > 0 && shareData.isFile()) {
                view.showAttachments(shareData.getUris());
            } else if (shareData.getUris().size() > 0 && shareData.isText()) {
                view.showFiles(shareData.getUris());
            } else if (shareData.getUris().size() > 0 && shareData.isLink()) {
                // Reads the card's formatted name and its first phone number, so the card needs at
                // least one telephone entry.
                VCard contactCard = chatApi.createAdapter(shareData.getUris());
                view.showAlert2(contactCard.getFormattedName().getValue(), contactCard.getTelephoneNumbers().get(0).getText());
            } else if (shareData.getMsgChat() != null) {
                // forward=true makes createMessage restamp the shared message as a new one from
                // the current user in this area. Because a copy is passed, it is not appended to
                // the list there.
                MsgChat msgChat = createMessage(shareData.getMsgChat(), "", null, null, null, "", 0, null, null, "", "", true, false);
                dispatchMessage(msgChat);
            }
        }
    }

    /**
     * Finds the item whose guid equals the given string. When not scrolling and already at the
     * bottom, a match that is not the last item keeps its index; otherwise the last item is used
     * for up to 50 messages, else itemCount - (pageSize + 1). Example: 120 items and pageSize 60
     * give 59.
     */
    private void scrollToPosition(boolean scroll, String guid, ArrayList items) {
        int position = findIndexByGuid(guid, items);

        if (!scroll && view.isAtBottom()) {
            if (position == -1 || position >= items.size() - 1) {
                if (response.getMessages().size() <= 50) {
                    position = adapter.getItemCount() - 1;
                } else {
                    int itemCount = adapter.getItemCount();
                    position = itemCount - (pageSize + 1);
                }

            }
        } else {
            // After a larger page loads, this keeps the earlier rows in view. Example: 150 items
            // now and 100 before give 150 - 99 = 51.
            position = adapter.getItemCount() - (previousItemCount - 1);
        }
        view.setBadgeCount(position);
    }

    /**
     * Returns the matching position, and -1 when there is no match. Every item must wrap a
     * MsgChat, or the cast fails.
     */
    private int findIndexByGuid(String guid, ArrayList items) {
        for (int i = 0; i < items.size(); i++) {
            MsgChat chatMessage = (MsgChat) ((ListItemWrapper) items.get(i)).getData();
            if (chatMessage.getGuid().equals(guid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The translator is bound to the current activity. showUrl needs it, so this must run first;
     * openDialog calls it.
     */
    protected void createFileLoader() {
        linkOpener = new WikiTextTranslator(this.getActivity());
    }

    private WikiTextTranslator linkOpener;

    @Override
    public void showDocument(Document doc) {
        chatApi.downloadDocument(doc);
    }

    /**
     * A null bundle leaves area, category and the individual flag as they were. The category is
     * the area's category of type 8, and stays as it was when there is no area.
     */
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            companyArea = (CompanyArea) bundle.getSerializable("group");
            if (companyArea != null) {
                category = companyArea.findCategoryByType(8);
            }
            individual = bundle.getBoolean("is_individual");
        }
    }

    /**
     * Opens the link only when login data is loaded. An empty string is passed as the first
     * UniversalLink argument.
     */
    private void openLink(LinkData linkData) {
        if (login != null) {
            UniversalLink universalLink = new UniversalLink("", linkData.getUrl());
            universalLink.redirection(getActivity());
        }
    }

    /**
     * Remembers the sender so showCompanyArea and removeUserChat can use them, then asks the
     * interactor to open a chat with that user.
     */
    protected void onUserSelected(MsgChat msgChat) {
        selectedUser = msgChat.getUser();
        chatApi.showChat(msgChat.getUser().getId());
    }

    /**
     * A given area is shown directly. Without one, and with showKnowledge set, the mentions view
     * gets the selected user's name if a user was selected.
     */
    @Override
    public void showCompanyArea(CompanyArea companyArea, boolean allowGlobalMode, boolean showKnowledge, boolean isGlobalMode) {

        if (companyArea != null) {
            view.setCompanyArea(companyArea);
        } else if (showKnowledge) {
            if (selectedUser != null) {
                view.showMentions(selectedUser.getName());
            }
        }
    }

    /**
     * With true, unsent messages are first merged in by date through addPendingMessages. A date
     * header row comes before the first message and before each message on a different day than
     * the previous one, and a repeated guid is shown only once. Example: A and B on one day and C
     * on the next give header, A, B, header, C.
     */
    protected ArrayList buildMessageList(boolean isChatFavorite) {
        ArrayList result = new ArrayList();
        ArrayList messages;
        if (isChatFavorite) {
            messages = addPendingMessages();
        } else {
            messages = response.getMessages();
        }
        ArrayList processed = new ArrayList();
        if (messages != null) {
            for (int i = 0; i < messages.size(); ++i) {
                MsgChat chatMessage = (MsgChat) messages.get(i);
                if (i == 0) {
                    result.add(new ListItemWrapper(5, this.createDateHeader(chatMessage.getDate()), new VideoInfo("", 0, 0)));
                } else {
                    MsgChat previousMessage = (MsgChat) messages.get(i - 1);
                    if (DateUtils.isNotSameDay(previousMessage.getDate(), chatMessage.getDate())) {
                        result.add(new ListItemWrapper(5, this.createDateHeader(chatMessage.getDate()), new VideoInfo("", 0, 0)));
                    }
                }

                if (!processed.contains(chatMessage.getGuid())) {
                    result.add(new ListItemWrapper(5, chatMessage, chatMessage.getVideo()));
                    processed.add(chatMessage.getGuid());
                }
            }
        }

        return result;
    }

    /**
     * Works directly on response's message list, so merged messages stay in it after the call;
     * buildMessageList's guid check keeps repeats out of the rows. Each unsent message of this
     * area is placed by walking the list from the newest end backward. An empty list gets no
     * insertions.
     */
    private ArrayList addPendingMessages() {
        ArrayList myMessages = getUnsentMsgs();

        for (int j = 0; j < myMessages.size(); j++) {
            MsgChat myMsg = (MsgChat) myMessages.get(j);
            // Unsent messages from other areas share the store and are skipped here.
            if (myMsg.getAreaId().equals(getAreaId())) {
                int current = response.getMessages().size() - 1;
                boolean inserted = false;
                while (current >= 0 && !inserted) {
                    MsgChat serverMsg = (MsgChat) response.getMessages().get(current);
                    // At the newest end, only a message later than the last one is appended.
                    // Example: server times 10:00, 10:05, 10:10 and an unsent 11:00 give an append
                    // at the end.
                    if (current == response.getMessages().size() - 1) {
                        if (DateUtils.isAfterDateTime(myMsg.getDate(), serverMsg.getDate())) {
                            response.getMessages().add(myMsg);
                            inserted = true;
                        }
                    } else if (current == 0) {
                        if (DateUtils.isBeforeDateTime(myMsg.getDate(), serverMsg.getDate())) {
                            response.getMessages().add(0, myMsg);
                            inserted = true;
                        }
                    } else {
                        MsgChat nextMsg = (MsgChat) response.getMessages().get(current - 1);
                        // Example: server times 10:00, 10:05, 10:10 and an unsent 10:03 go at
                        // index 1, giving 10:00, 10:03, 10:05, 10:10.
                        if (DateUtils.isBeforeDateTime(myMsg.getDate(), serverMsg.getDate()) && DateUtils.isAfterDateTime(myMsg.getDate(), nextMsg.getDate())) {
                            // Inserts at current, after nextMsg and before serverMsg.
                            response.getMessages().add(current, myMsg);
                            inserted = true;
                        }
                    }
                    current = current - 1;
                }
            }
        }

        return response.getMessages();
    }

    /**
     * The header row carries only the date and the header flag.
     */
    private MsgChat createDateHeader(String date) {
        MsgChat myMessage = new MsgChat();
        myMessage.setDate(date);
        myMessage.setHeader(true);

        return myMessage;
    }

    /**
     * Replaces response with a forced load of 50 messages and does not rebuild the adapter.
     */
    @Override
    public void disableInput() {
        response = loadMessages(50, true);
    }

    /**
     * Builds a coworker that has only an id and hands it to showCoworkerPopup, which applies its
     * own checks.
     */
    @Override
    public void onSuccess(String id) {
        Coworker coworker = new Coworker();
        coworker.setId(id);
        showCoworkerPopup(coworker, null);
    }

    /**
     * The error text is passed to view.copyToClipboard.
     */
    @Override
    public void onError(String error) {
        view.copyToClipboard(error);
    }

    /**
     * Builds the video-chat join URL. The text the interactor formats for this area is encrypted,
     * URL-encoded as UTF-8, added as the token and passed through HttpClients.onConfiguredHost; if
     * encoding fails, url stays "". It then switches to state 2 and opens the edit dialog with the
     * URL.
     */
    @Override
    public void scrollToBottom() {
        String message = AesCipher.encrypt(chatApi.formatMessageText(getAreaId(), ""));
        String url = "";
        try {
            url = HttpClients.onConfiguredHost("https://admin.sample-app.example/api/chat/videochat_join?token=" + URLEncoder.encode(message, StandardCharsets.UTF_8.toString()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setState(2);
        view.showEditDialog(url, getAreaId(), "");
    }

    /**
     * Resend path for an unsent message: sets the audio duration to a whole number ("" becomes
     * "0", and non-numeric text makes parseInt throw), stamps the current UTC time, copies the
     * pending-remove flag into the deleted flag, and tells the adapter a resend is running.
     */
    @Override
    public void shareMessage(MsgChat msgChat) {
        int speed;
        if (!TextUtils.isEmpty(msgChat.getAudioDuration())) {
            speed = Integer.parseInt(msgChat.getAudioDuration());
        } else {
            speed = 0;
        }
        msgChat.setDate(DateUtils.formatDateUtc(new Date()));
        boolean fav = msgChat.getPendingRemove();

        msgChat.setAudioDuration(String.valueOf(speed));
        msgChat.setDeleted(fav ? 1 : 0);

        if (adapter != null) {
            adapter.resendMessage(msgChat.getGuid());
        }

        // Pending removals go through forwardMessage; all other messages go through markAsRead.
        if (!fav) {
            chatApi.markAsRead(msgChat);
        } else {
            chatApi.forwardMessage(msgChat);
        }
    }

    /**
     * Requests a forced 50-message load; the returned page is not kept here.
     */
    @Override
    public void dismissPopup() {
        loadMessages(50, true);
    }

    @Override
    public ChatAdapter getAdapter() {
        return adapter;

    }

    /**
     * Without an interactor, returns an empty ResponseChat. Otherwise requests count messages from
     * offset 0. The local variable hides the field, so callers decide whether to store the result.
     */
    protected ResponseChat loadMessages(int count, boolean forceLoad) {
        ResponseChat response = new ResponseChat();
        if (chatApi != null) {
            response = chatApi.requestMessages(getAreaId(), 0, count, forceLoad);
        }
        return response;
    }

    /**
     * Rebuilds the rows without merging unsent messages and replaces the adapter rows at the
     * message's index (0 if not found). At the bottom, the badge moves to the last item, or 0 for
     * an empty list; otherwise the unseen count grows by one and is shown.
     */
    private void scrollAfterInsert(MsgChat msgChat) {
        boolean nothing = false;
        ArrayList items = buildMessageList(nothing);
        int index = findChatIndex(items, msgChat);

        if (adapter != null) {
            adapter.replaceMessageAt(items, index);
            if(view.isAtBottom()){
                nothing = !response.getMessages().isEmpty();
                view.setBadgeCount(nothing? adapter.getItemCount() - 1 : 0);
            } else {
                ++unseenCount;
                view.setMaxLines(unseenCount);
            }
        }
    }

    /**
     * True only with login data, interactive mode and a response that allows creating messages.
     */
    @Override
    public boolean isAttachmentMode() {
        return (login != null) && login.getConfig().isInteractiveEnabled() && hasMoreMessages();
    }

    /**
     * Moves the badge to the message's row only when the adapter reports a position other than -1.
     */
    @Override
    public void copyMessage(MsgChat msgChat) {

        int idx = adapter.findPositionByGuid(msgChat.getGuid());
        if (idx != -1) {
            view.setBadgeCount(idx);
        }
    }

    /**
     * Runs the same resend of the first unsent message as hideSendButton.
     */
    @Override
    public void showRetry() {
        hideSendButton();
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /**
     * Restriction code from the response. getSearchText gives codes 2 and 3 their own texts.
     */
    public int getChatStatus() {
        return response.getCreateRestriction();
    }

    /**
     * The popup shows only when profiles are enabled and the coworker is not the current user.
     */
    @Override
    public void showCoworkerPopup(Coworker coworker, View itemView) {
        if (login.getConfig().isProfileEnabled() && !coworker.getId().equals(login.getId())) {
            view.showCoworker(coworker);
        }
    }

    /**
     * Does nothing until a user has been selected through onUserSelected.
     */
    @Override
    public void removeUserChat() {
        if (selectedUser != null) {
            chatApi.removeChat(selectedUser.getId());
        }
    }

    /**
     * Only resets the unseen-message count; the view is not moved here.
     */
    @Override
    public void scrollToPosition(int selectedIndex) {
        unseenCount = 0;
    }

    @Override
    public void setCompanyArea(CompanyArea area) {
        view.setCompanyArea(area);
    }

    /**
     * The string goes into createMessage's audio URL slot and the int into its audio duration
     * slot, so this sends an audio message with empty text.
     */
    @Override
    public void showNotification(String message, int timestamp) {
        MsgChat chatMessage = createMessage(null, "", null, null, null, message, timestamp, null, null, "", "", false, false);
        dispatchMessage(chatMessage);
    }

    /**
     * Own messages show the session's "YOU" text instead of the sender's name.
     */
    @Override
    public String getMessageText(MsgChat msgChat) {
        String userName = msgChat.getUser().getName();
        return login.getId().equals(msgChat.getUser().getId()) ? AppSession.getSessionString("YOU") : userName;
    }

    /**
     * Messages with the deleted flag, which createMessage sets only for deletion notices, go
     * through resendMessage; all others go through sendMessage.
     */
    protected void dispatchMessage(MsgChat msgChat) {

        if (msgChat.isDeleted()) {
            chatApi.resendMessage(msgChat);
        } else {
            chatApi.sendMessage(msgChat);
        }
    }

    @Override
    public void refreshAvailability() {
        this.loadIndividualUsers();
    }

    /**
     * Synchronized so two callers cannot both replace loadThread. The worker only posts to the UI
     * thread, where the first stored unsent message is resent. showMessageDetail calls this after
     * removing a confirmed message, so each confirmation starts the next resend.
     */
    @Override
    public synchronized void hideSendButton() {
        if (loadThread != null) {
            loadThread.interrupt();
        }
        loadThread = new Thread() {
            @Override
            public void run() {
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(() -> {
                        // The store is checked again on the UI thread, because messages may have
                        // been removed between the post and this run.
                        if (!ChatPresenter2.this.getUnsentMsgs().isEmpty()) {
                            ArrayList unsentMsgList = getUnsentMsgs();
                            MsgChat unsentMsg = (MsgChat) unsentMsgList.get(0);
                            shareMessage(unsentMsg);
                        }

                    });
                }
            }
        };
        loadThread.start();
    }

    @Override
    public void showLocation(LocationEvent locationEvent) {
        MsgChat chatMessage = createMessage(null, "", null, null, null, "", 0, locationEvent, null, "", "", false, false);
        dispatchMessage(chatMessage);
    }

    /**
     * Only for individual areas: requests the other user and starts the availability checker on
     * the shared thread pool; the task is kept so hideTyping can cancel it.
     */
    @Override
    public void refreshList() {
        if (companyArea != null && companyArea.isIndividual()) {
            loadIndividualUsers();
            loadTask = new UserAvailabilityChecker(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Works only when the area has a category. A stored draft is shown and the interactor's
     * openFile is called only when no shared content is waiting; otherwise the spinner is hidden.
     */
    @Override
    public void clearInput() {
        if (category != null) {
            Draft draft = chatApi.loadDraft(getAreaId(), getCategoryId());
            if (draft != null && shareData == null) {

                view.showDraft(draft);
                chatApi.openFile(getAreaId(), getCategoryId());
            } else {
                view.hideSpinner();
            }
        }
    }

    /** An event on the open chat's own topic: another member's typing shows in the writing view. */
    @Override
    public void deleteMessage(MsgChat msgChat) {
        // Type 1 is the kind of event showKeyboard and sendStopTyping publish. The user's own
        // events are ignored.
        if (msgChat.getType() == 1 && !msgChat.getUser().getId().equals(login.getId())) {
            view.showMessageInfo(msgChat);
        }
    }

    /**
     * Adds one URL and one ImageSize per uploaded file, keeping the two lists index-aligned.
     */
    @Override
    public void setEventListener(UploadedMedia meta) {
        imageUrls.add(meta.getUploadFile().getFileUrl());
        imageSizes.add(new ImageSize(meta.getUploadFile().getFileUrl(), meta.getWidth(), meta.getHeight()));
    }

    /**
     * Publishes a type-1 event with empty text, a fresh guid and the current UTC time. It differs
     * from sendStopTyping only in the last constructor argument, 1 here and 0 there. Without a
     * live connection nothing is sent.
     */
    @Override
    public void showKeyboard() {
        UserChat user = new UserChat(login.getId(), login.getFullName(), login.getImage());
        String guid = UUID.randomUUID().toString();
        MsgChat message = new MsgChat(guid, this.getAreaId(), user, "", 1, DateUtils.nowUtcString(), false, 1);
        String data = RequestBuilder.serializeMsgChat(message);
        ChatController chatController = this.chatConnection;
        if (chatController != null) {
            chatController.publish(data);
        }

    }

    @Override
    public void sendStopTyping() {
        UserChat user = new UserChat(login.getId(), login.getFullName(), login.getImage());
        String guid = UUID.randomUUID().toString();
        MsgChat message = new MsgChat(guid, this.getAreaId(), user, "", 1, DateUtils.nowUtcString(), false, 0);
        String data = RequestBuilder.serializeMsgChat(message);
        ChatController chatController = this.chatConnection;
        if (chatController != null) {
            chatController.publish(data);
        }
    }

    @Override
    public void clearQuotedMsg() {
        quotedMsg = null;
    }

    /**
     * Clears the gathered upload lists before passing the new list to the interactor.
     */
    @Override
    public void showMembers(ArrayList memberList) {
        imageUrls.clear();
        imageSizes.clear();
        chatApi.setMessages(memberList);
    }

    /**
     * Parameters: scroll selects the last row as the update index, inDb merges unsent messages,
     * and selectionEnabled sets row selection. Example: createMessage passes (true, false, false),
     * setChat passes (false, true, true).
     */
    protected void refreshAdapter(boolean scroll, boolean inDb, boolean selectionEnabled) {
        // The state is taken from response's video-call status before the checks below, so
        // response must be set.
        setState(response.getVideocallStatus());
        String position = chatApi.getMessageType(getAreaId());
        // Nothing is drawn while the fragment is not added. An empty message list shows the menu
        // instead.
        if (view.isAdded()) {
            if (response != null && !response.getMessages().isEmpty()) {
                view.showLoadingDialog();
                ArrayList items = buildMessageList(inDb);
                // The adapter is created once, on the first non-empty page; later refreshes
                // replace its rows.
                if (adapter == null) {
                    adapter = new ChatAdapter(view.getActivity(), login, items, login.getId(), this, individual, position, this, this::scrollToBottom);
                    view.setAdapter(adapter);
                } else {
                    int itemCount = items.size();
                    int idx = scroll ? items.size() - 1 : 0;
                    adapter.replaceMessages(items, idx, itemCount);
                }
                view.setMessageList(items);
                view.setAutoplayState(chatApi.getChatRepository());
                adapter.setSelectionEnabled(selectionEnabled);
                // The string passed as the guid is the message type the interactor reports for
                // this area.
                scrollToPosition(scroll, position, items);
                view.setListener(adapter);
            } else {
                view.showMenu();
            }
        }
    }

    /**
     * Reads the counter created in openDialog, so it works only after that call.
     */
    @Override
    public int getCount() {
        return unreadCounter.getVersion();
    }

    /**
     * For individual areas, sends a one-element list holding the area's user id to addMessages.
     * Group areas are skipped.
     */
    protected void loadIndividualUsers() {
        if (companyArea != null && companyArea.isIndividual()) {
            ArrayList users = new ArrayList();
            users.add(companyArea.getUserId());
            chatApi.addMessages(users);
        }

    }

    @Override
    public void showChatInfo(ResponseChatInfo response) {
        setState(response.getVideocallStatus());
    }

    /**
     * Returns "" without an area. getGroupId, isSameArea and every interactor call keyed by area
     * use this value.
     */
    protected String getAreaId() {
        return companyArea != null ? companyArea.getId() : "";
    }

    /**
     * True only when a page is loaded and it allows creating messages.
     */
    public boolean hasMoreMessages() {
        return response != null && response.getCreateEnabled();
    }

    @Override
    public ResponsePreview getPreview(String link) {
        return chatApi.getPreview(link);
    }

    @Override
    public void hideProgress() {
        CallbackRegistry.notifyStart();
    }

    /**
     * Unsubscribes through subscribeChat, then requests 50 messages without forcing; the result is
     * not kept.
     */
    @Override
    public void enableInput() {
        subscribeChat();
        loadMessages(50, false);
    }

    /**
     * True exactly while shared content is waiting.
     */
    @Override
    public boolean isUserAvailable() {
        return shareData != null;
    }

    /**
     * Sends the typed text with the image sizes and URLs gathered from uploads.
     */
    @Override
    public void clearSelection() {
        MsgChat chatMessage = createMessage(null, view.getInputText(), imageSizes, imageUrls, null, "", 0, null, null, "", "", false, false);
        dispatchMessage(chatMessage);
    }

    @Override
    public void setUnreadCount(int count) {
        adapter.toggleFavourite(count);
    }

    /**
     * Loads a larger page: with pageSize 50, asks for 100 messages. The current item count is
     * saved first so scrollToPosition can keep the view in place.
     */
    @Override
    public void showSettings() {
        if (adapter != null) {
            previousItemCount = adapter.getItemCount();
        }
        loadMessages(pageSize * 2, true);
    }

    /**
     * Returns the index of the last row whose message has the guid, and 0 when there is none. Rows
     * holding other data are skipped.
     */
    private  int findChatIndex(ArrayList list, MsgChat chatMsg){
        int index = 0;
        for(int i = 0; i < list.size(); i++){
            ListItemWrapper item = (ListItemWrapper) list.get(i);
            if(item.getData() instanceof MsgChat && ((MsgChat) item.getData()).getGuid().equals(chatMsg.getGuid())){
                index = i;
            }
        }
        return index;
    }

    /**
     * Handles a new or updated message. Returns false, doing nothing, for other areas. A live
     * unread message is reported to the interactor as the newest guid for the area.
     */
    @Override
    public boolean canReply(MsgChat chatMsg, boolean moveToEnd) {
        boolean shouldReply = isSameArea(chatMsg);
        if (shouldReply) {
            if (!chatMsg.isDeleted() && !chatMsg.isRead() && !chatMsg.hasError()) {
                chatApi.setChatTitle(getAreaId(), chatMsg.getGuid());
            }

            boolean isUpdated = false;
            int i = 0;
            while (i < response.getMessages().size() && !isUpdated) {
                MsgChat chatMessage = (MsgChat) response.getMessages().get(i);
                if (chatMessage.getGuid().equals(chatMsg.getGuid())) {
                    // With moveToEnd, the message leaves its place and goes to the end. Example:
                    // index 3 of 10 moves to index 9. Without it, the message is replaced in
                    // place.
                    if (moveToEnd) {
                        response.getMessages().remove(i);
                        response.getMessages().add(chatMsg);
                    } else {
                        response.getMessages().set(i, chatMsg);
                    }
                    if (view.isAdded()) {
                        view.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                ArrayList messages = buildMessageList(false);
                                int index = findChatIndex(messages, chatMsg);
                                if (adapter != null) {
                                    adapter.replaceMessageAt(messages, index);
                                    if (view.isAtBottom()) {
                                        view.setBadgeCount(response.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0);
                                    }
                                }
                            }
                        });
                    }
                    isUpdated = true;
                }
                i++;
            }

            // A message not in the page is appended and scrolled to, unless it is read or deleted.
            if (!isUpdated && !chatMsg.isRead() && !chatMsg.isDeleted()) {
                response.getMessages().add(chatMsg);
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(() -> {
                        scrollAfterInsert(chatMsg);
                    });
                }
            }
            // Another member's unread message is marked read locally first, then a receipt is
            // sent, which happens only in individual chats.
            if (!chatMsg.getUser().getId().equals(login.getId()) && !chatMsg.isRead()) {
                chatMsg.setReadStatus(MsgChat.READ);
                ArrayList list = new ArrayList();
                list.add(chatMsg.getGuid());
                sendReadReceipts(list);
            }
        }
        return shouldReply;
    }

    /**
     * Objects.equals lets a message without an area id be compared without a null check. Such a
     * message matches nothing, since getAreaId returns "" when there is no area.
     */
    protected boolean isSameArea(MsgChat msgChat) {
        return Objects.equals(msgChat.getAreaId(), getAreaId());
    }

    /**
     * Empty replies are ignored. fromDialog=true makes createMessage attach the quoted message.
     */
    @Override
    public void showToast(String reply) {
        if (!TextUtils.isEmpty(reply)) {
            MsgChat chatMessage = createMessage(null, reply, null, null, null, "", 0, null, null, "", "", false, true);
            dispatchMessage(chatMessage);
        }

    }

    /**
     * Gets the connection for this session and user and registers this presenter as a listener. It
     * subscribes to the company and area topic only when an area is known, which is why openDialog
     * runs readArguments first.
     */
    @Override
    public void showSendingIndicator() {
        if (login != null) {
            chatConnection = ChatController.getInstance(view.getActivity(), login.getSessionId(), login.getId());
            chatConnection.addListener(this);
            if (companyArea != null) {
                chatConnection.subscribeChat(login.getCompany().getId(), getAreaId());
            }
        }
    }

    /**
     * Updates the message in place without moving it to the end.
     */
    @Override
    public void showMessageMenu(MsgChat msgChat) {

        canReply(msgChat, false);
    }

    @Override
    public void startLoading(String message, boolean b) {
        view.showError(message);
    }

    /**
     * Only the message text is copied, under the label "label".
     */
    protected void copyToClipboard(MsgChat messageContent) {
        ClipboardManager clipboardManager = view.getClipboardManager();
        ClipData clipData = ClipData.newPlainText("label", messageContent.getMessage());
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public void showActionMenu(Activity activity, View anchor, MsgChat chatMessage, boolean canDelete) {
        ArrayList items = buildPopupOptions(chatMessage, canDelete);
        view.showMessagesInView(items, anchor);
    }

    /**
     * Appends a same-area message without checking for duplicates and reports its guid to the
     * interactor. A type-11 announcement also deletes the draft of its area. Returns whether the
     * message belongs to this area.
     */
    @Override
    public boolean canDelete(MsgChat chatMsg) {
        boolean isUpdated = isSameArea(chatMsg);
        if (isUpdated) {
            chatApi.setChatTitle(getAreaId(), chatMsg.getGuid());
            response.getMessages().add(chatMsg);

            if (!TextUtils.isEmpty(chatMsg.getAreaId()) && chatMsg.getAnnouncement() != null && chatMsg.getAnnouncement().getType() == 11) {
                chatApi.deleteDraft(chatMsg.getAreaId());
            }
            // The rows are rebuilt on the UI thread. At the bottom the list follows the new
            // message; otherwise the unseen count grows and is shown.
            view.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    ArrayList messages = buildMessageList(false);
                    // Position of the wrapper item that holds chatMsg.
                    int index = findChatIndex(messages, chatMsg);
                    adapter.replaceMessageAt(messages, index);
                    if (view.isAtBottom()) {
                        view.setBadgeCount(response.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0);
                    } else {
                        unseenCount = unseenCount + 1;
                        view.setMaxLines(unseenCount);
                    }
                }
            });
        }
        return isUpdated;
    }

    /**
     * Returns the current state value, not a pixel offset.
     */
    @Override
    public int getScrollOffset() {
        return currentState;
    }

    @Override
    public void setLoading(boolean status) {
        view.setRefreshing(status);
    }

    /**
     * The URI is attached with the kind "document".
     */
    @Override
    public void openUri(Uri resourceUri) {
        chatApi.attachFile(resourceUri, "document");
    }

    /**
     * URLs containing the portal host are translated through linkOpener and opened by
     * openLink(LinkData); any other URL goes to view.showHint.
     */
    @Override
    public void showUrl(String url) {
        if (url.contains("portal.sample-app.example")) {
            ChatPresenter2 chatPresenter = this;
            linkOpener.translate(linkData -> chatPresenter.openLink(linkData), url);

        } else {
            view.showHint(url);
        }
    }

    @Override
    public void showContact(Contact contact) {
        MsgChat chatMessage = createMessage(null, "", null, null, null, "", 0, null, contact, "", "", false, false);
        dispatchMessage(chatMessage);
    }

    /**
     * Three modes. forward=true restamps copy (which must be non-null) as a new forwarded message
     * from the current user in this area. A non-null copy without forward becomes a deletion
     * notice with the deleter's name and time. Otherwise a new message with a fresh guid is built
     * from the arguments.
     */
    protected MsgChat createMessage(MsgChat copy, String message, ArrayList imageSizes, ArrayList imageUrls, ImageSize imageSize,
                                  String audioUrl, int audioDuration, LocationEvent locationEvent, Contact contact, String linkDomain,
                                  String linkTitle, boolean forward, boolean fromDialog) {
        MsgChat msgChat;
        boolean isLocallyDeleted = false;
        if (forward) {
            UserChat user = new UserChat(login.getId(), login.getFullName(), login.getImage());
            copy.setGuid(UUID.randomUUID().toString());
            copy.setDate(DateUtils.formatDateUtc(new Date()));
            copy.setUser(user);
            copy.setAreaId(getAreaId());
            copy.setForwarded(true);
            msgChat = copy;
        } else if (copy != null) {
            copy.setDeleted(1);
            copy.setDeletedUser(login.getName());
            copy.setDeletedDate(DateUtils.nowUtcString());
            isLocallyDeleted = true;
            msgChat = copy;
        } else {
            UserChat user = new UserChat(login.getId(), login.getFullName(), login.getImage());
            String guid = UUID.randomUUID().toString();
            msgChat = new MsgChat(guid, getAreaId(), user, message, imageSizes,
                    imageUrls, imageSize, audioUrl, audioDuration, locationEvent, contact,
                    linkDomain, linkTitle, 0, DateUtils.formatDateUtc(new Date()), false,
                    0, view.getSelectedMessages());
        }

        // Sets the audio duration to a whole-number string ("" becomes "0"). The deleted flag is
        // set only for deletion notices, so forwarded copies go out not deleted.
        msgChat.setAudioDuration(String.valueOf((!TextUtils.isEmpty(msgChat.getAudioDuration())) ? Integer.parseInt(msgChat.getAudioDuration()) : 0));
        msgChat.setDeleted((isLocallyDeleted) ? 1 : 0);

        // The quote's own reply is cleared before attaching, so a reply never carries a chain of
        // earlier quotes.
        if (quotedMsg != null && fromDialog) {
            quotedMsg.setReplyMsg(null);
            msgChat.setReplyMsg(quotedMsg);
        }

        // Only newly composed messages are cleared from the quote, appended to the page, drawn and
        // scrolled to the last row. Forwarded messages and deletion notices are only returned.
        if (copy == null) {
            quotedMsg = null;
            view.resetView();
            view.dismissMenu();
            response.getMessages().add(msgChat);
            refreshAdapter(true, false, false);
            view.setBadgeCount(adapter.getItemCount() - 1);
        }

        return msgChat;
    }

    /**
     * A message that failed to send is removed locally and from the adapter without any server
     * call. Any other message becomes a deletion notice that dispatchMessage sends through
     * resendMessage.
     */
    @Override
    public void addMessage(MsgChat msgChat, boolean canDelete) {

        if (msgChat.hasError()) {
            removeLocalMsg(msgChat);
            adapter.removeMessage(msgChat);
        } else {
            MsgChat deletionNotice = createMessage(msgChat, getDeletedText(msgChat, canDelete), null, null, null, "", 0, null, null, "", "", false, false);
            dispatchMessage(deletionNotice);
        }
    }

    /**
     * True only for types "4" and "5" whose chat id equals the open area id.
     */
    @Override
    public boolean isSameUser(String type, String chatId) {
        if (String.valueOf(4).equals(type) || String.valueOf(5).equals(type)) {
            return chatId.equals(getAreaId());
        } else {
            return false;
        }
    }

    /**
     * Names the current user when canDelete is set and they admin the area, otherwise the original
     * sender. The current local time follows in the form HH:mm dd/MM/yyyy.
     */
    private String getDeletedText(MsgChat msgChat, boolean canDelete) {

        if (canDelete && companyArea != null && companyArea.isAdmin()) {
            return AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CHAT_MSG_DELETED"), login.getName())
                    + " " + DateUtils.formatDate(new Date(), "HH:mm dd/MM/yyyy");
        } else {
            return AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CHAT_MSG_DELETED"), msgChat.getUser().getName())
                    + " " + DateUtils.formatDate(new Date(), "HH:mm dd/MM/yyyy");
        }
    }

    /**
     * Sends the typed text with one image size.
     */
    @Override
    public void setImageSize(ImageSize imageSize) {
        MsgChat chatMessage = createMessage(null, view.getInputText(), null, null, imageSize, "", 0, null, null, "", "", false, false);
        dispatchMessage(chatMessage);
    }

    /**
     * Individual chats get the area name, ". " and the individual text. Otherwise restriction 2
     * selects the publisher text, 3 the admin text, and any other value the generic text.
     */
    @Override
    public String getSearchText() {

        return isIndividual() ?
                getChatId() + ". " + AppSession.getSessionString("CHAT_CREATE_DISABLED_INDIVIDUAL")
                : getChatStatus() == 2 ? AppSession.getSessionString("CHAT_CREATE_DISABLED_PUBLISHER")
                : getChatStatus() == 3 ? AppSession.getSessionString("CHAT_CREATE_DISABLED_ADMIN")
                : AppSession.getSessionString("CHAT_CREATE_DISABLED");
    }

    /**
     * processSharedData, setChat, clearInput and isUserAvailable read this value.
     */
    @Override
    public void setHeaderAdapter(ShareContent shareData) {
        this.shareData = shareData;
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    /** The server took the message: it leaves the unsent store and its row shows it sent (or deleted). */
    @Override
    public void showMessageDetail(final MsgChat message) {
        removeLocalMsg(message);
        // A confirmed pending removal is marked deleted by the current user at the current UTC
        // time before its row is redrawn.
        if (message.getPendingRemove()) {
            message.setDeleted(1);
            message.setDeletedUser(login.getName());
            message.setDeletedDate(DateUtils.nowUtcString());
        }
        // moveToEnd=true puts the confirmed message at the end of the page. hideSendButton then
        // resends the next stored message.
        canReply(message, true);
        hideSendButton();
    }

    /**
     * Steps run in order: the view is set, the interactor is created once and attached, then the
     * login, experiments and unread counter are loaded. Arguments are read before subscribing, so
     * the area id is known.
     */
    @Override
    public void openDialog(ChatDialogView chatDialogView, Bundle bundle) {
        view = chatDialogView;
        if (chatApi == null) {
            chatApi = new ChatInteractor(view.getActivity());
            chatApi.attachView(this);
        }
        view.closeDialog();
        login = chatApi.getUserData();
        experiments = ServerExperiments.getInstace(view.getActivity());
        unreadCounter = new ChatBase();
        readArguments(bundle);
        // Needs login and companyArea, which were set just above.
        showSendingIndicator();
        createFileLoader();
        if (chatConnection != null && chatConnection.isSessionActive()) {
            view.setRefreshing(true);
        }
        processSharedData();
        // The unsent store is taken last, after shared content has been handled.
        chatDb = chatApi.getChatDb();
    }

    /**
     * Saves the draft, copies the area text through the interactor, and reports the guid of the
     * adapter's last valid message as the newest seen one.
     */
    @Override
    public void showReconnect() {
        saveDraft();
        copyAreaText();
        if (adapter != null) {
            MsgChat chatMessage = adapter.getLastValidMessage();
            if (chatMessage != null) {
                chatApi.setChatTitle(getAreaId(), chatMessage.getGuid());
            }
        }
    }

    /**
     * Stores the page, adds the shared message if it is missing and not null, and redraws with
     * unsent messages merged in.
     */
    @Override
    public void setChat(ResponseChat chat) {
        response = chat;
        if (shareData != null && !response.getMessages().contains(shareData.getMsgChat()) && shareData.getMsgChat() != null) {
            response.getMessages().add(shareData.getMsgChat());
        }

        view.clearMessages();
        refreshAdapter(false, true, true);
        // pageSize is updated after the redraw, so that redraw still used the old value. Example:
        // a 30-message page makes showSettings request 60 next time.
        pageSize = response.getMessages().size();
        markVisibleAsRead();
    }

    /**
     * Treats the link as an mp4 document named "Video".
     */
    @Override
    public void openLink(String link) {
        Document document = new Document();
        document.setName("Video");
        document.setType("mp4");
        document.setUrl(link);
        DocumentStorageController storageController = new DocumentStorageController(view.getContext());

        // A preview opens only when the document is not already in the downloads cache under its
        // cache name.
        if (!storageController.isInDownloads(document.getNameCache())) {
            view.showDocumentPreview(document);
        }
    }

    @Override
    public String getGroupId() {
        return getAreaId();
    }

    @Override
    public void showDialog(String linkDomain, String linkTitle) {
        MsgChat chatMessage = createMessage(null, "", null, null, null, "", 0, null, null, linkDomain, linkTitle, false, false);
        dispatchMessage(chatMessage);
    }

    /**
     * Returns the area's name, or "" without an area. getSearchText puts it before the
     * individual-chat text.
     */
    @Override
    public String getChatId() {
        return companyArea != null ? companyArea.getName() : "";
    }

    /**
     * Cancels the availability task with interruption allowed; does nothing if refreshList never
     * started one.
     */
    @Override
    public void hideTyping() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Updates the row in place, then keeps the message in the unsent store until showMessageDetail
     * removes it.
     */
    @Override
    public void markMessageSent(MsgChat msgChat) {
        canReply(msgChat, false);
        saveLocalMsg(msgChat);
    }

    @Override
    public void hideKeyboard() {
        view.hideKeyboard();
    }

    @Override
    public void setScrollFraction(float scrollFraction) {
        view.setScrollFraction(scrollFraction);
    }
}
