/*
 * Drives a meeting-room chat screen on top of the shared chat presenter: it reads the room id from
 * the fragment arguments, loads messages and room data through the MeetingRoomPresenter it
 * creates, and turns each room update into view calls, a one-time entry prompt and an options
 * menu. Menu choices ask the fragment for a confirmation dialog whose listener calls back a method
 * here that forwards the action to chatApi. Most methods read the room set by refreshRoom. The
 * canManage flag, derived from the room's join data and from some announcements, decides whether
 * room options and the coworker popup are offered.
 */
package app.meetingroom;

import app.chat.ChatDialogView;
import app.chat.ChatPresenter2;
import app.network2.HttpClients;
import app.popup.ActionOption;
import app.useroption.OptionHolder;
import app.util3.AesCipher;
import app.util3.AppSession;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

public class MeetingRoomChatPresenter extends ChatPresenter2 implements MeetingRoomDetailView {

    /**
     * Last room passed to refreshRoom and null until then; enableInput, createMessage, getRoomId,
     * getRoomName, showEmptyView, showChatEmpty, onCoworkerInvited and getCoworkers all reach it
     * without a null check.
     */
    private MeetingRoom room;

    /**
     * True when the room has no join data, or after a matching announcement in canDelete; while
     * true, getCoworkers returns an empty menu, showCoworkerPopup does nothing and
     * isAttachmentMode returns false.
     */
    private boolean canManage = false;
    /**
     * Replaced in readArguments; Bundle.getString returns null when the "meeting_room" key is
     * absent, so the empty default does not survive a missing argument.
     */
    private String roomId = "";
    /**
     * Makes the entry prompt in applyRoomState appear at most once per presenter, whatever later
     * refreshes bring.
     */
    private boolean firstLoad = true;

    public MeetingRoomChatPresenter(MeetingRoomListView listView) {
        super();
        this.view = (ChatDialogView) listView;
        // Every later cast of chatApi to MeetingRoomContract depends on this object; such a cast
        // throws ClassCastException if the type does not implement that interface.
        this.chatApi = new MeetingRoomPresenter(((ChatDialogView) listView).getActivity());
        chatApi.attachView(this);
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            // Key written by MeetingRoomFragment.newInstance.
            roomId = args.getString("meeting_room");
        }
    }

    @Override
    protected ResponseChat loadMessages(int page, boolean scrollToBottom) {
        // The second argument is always 0 here; only the page and the scroll flag vary per call.
        return chatApi.requestMessages(roomId, 0, page, scrollToBottom);
    }

    @Override
    public boolean isAttachmentMode() {
        return !canManage;
    }

    @Override
    public String getSearchText() {
        return AppSession.getSessionString("MEETIN_ROOM_DISABLE_CHAT_WRITER");
    }

    @Override
    public void enableInput() {
        super.enableInput();
        // Clears the cached room when there is no join data; room must already have been set by
        // refreshRoom.
        if (TextUtils.isEmpty(room.getJoinData())) {
            ((MeetingRoomContract) chatApi).clearRoomCache(roomId);
        }
    }

    private void applyRoomState() {
        // TextUtils.isEmpty treats null and an empty string alike, so either gives canManage true
        // and any non-empty join data gives false.
        canManage = TextUtils.isEmpty(room.getJoinData());
        setState(room.getVideocallStatus());
        refreshRoomView();
        ((MeetingRoomListView) view).showRoomDetail(room);
        view.clearMessages();
        // Prompt only on the first call and only without join data: a closed room gets a warning
        // whose acceptance closes the screen, an open one gets the enter confirmation with the
        // room name put in place of the placeholder. Trace: first refresh with empty join data and
        // an open room shows the confirmation; a second refresh with the same data shows nothing.
        if (TextUtils.isEmpty(room.getJoinData()) && firstLoad) {
            if (room.isClosed()) {
                ((MeetingRoomListView) view).showMessage(AppSession.getSessionString("WARNING"),
                        AppSession.getSessionString("MEETING_ROOM_ERROR_ENTER_CLOSE_DOOR"));
            } else {
                ((MeetingRoomListView) view).showRoomNotice(
                        AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("MEETING_ROOM_CONFIRM_ENTER"), room.getName()),
                        room);
            }
        }
        // Cleared unconditionally, so a first call that does have join data also uses up the
        // prompt.
        firstLoad = false;
    }

    @Override
    public void refreshRoom(MeetingRoom meetingRoom, boolean joinCall) {
        this.room = meetingRoom;
        // With join data and joinCall set, the video-call join runs before applyRoomState; the
        // setState(2) inside scrollToBottom is then overwritten by the room's own videocall
        // status.
        if (!TextUtils.isEmpty(meetingRoom.getJoinData()) && joinCall) {
            scrollToBottom();
        }
        applyRoomState();
    }

    @Override
    public void scrollToBottom() {
        // Token: the text formatMessageText builds from an empty message and roomId, encrypted
        // with AesCipher, then URL-encoded as UTF-8 so it stays one query-parameter value.
        String token = AesCipher.encrypt(chatApi.formatMessageText("", roomId));
        String url;
        // URLEncoder.encode with a charset name declares a checked exception; any exception here,
        // including one from onConfiguredHost, leaves url empty and the dialog still opens with
        // it.
        try {
            url = HttpClients.onConfiguredHost("https://api.example/api/chat/videochat_join?token="
                    + URLEncoder.encode(token, StandardCharsets.UTF_8.toString()));
        } catch (Exception e1) {
            e1.printStackTrace();
            url = "";
        }
        setState(2);
        view.showEditDialog(url, "", roomId);
    }

    @Override
    public void navigateToRoom() {
        // Same effect as setInvitesAllowed(true): updateNotifications for this room with true.
        setInvitesAllowed(true);
    }

    @Override
    public void showRoomError() {
        ((MeetingRoomContract) chatApi).leaveRoom(roomId);
    }

    @Override
    protected MsgChat createMessage(MsgChat previousMsg, String docContent, ArrayList urls, ArrayList urlsSharedPic, ImageSize imageSize, String duration, int durationSeconds, LocationEvent locationEvent, Contact contact, String thumbnailUrl, String urlNelo, boolean sharedMedia, boolean sharedLink) {
        MsgChat msgChat = super.createMessage(previousMsg, docContent, urls, urlsSharedPic, imageSize, duration, durationSeconds, locationEvent, contact, thumbnailUrl, urlNelo, sharedMedia, sharedLink);
        // Clears the area id and stamps the meeting-room id and name; isSameArea later compares
        // getMeetingRoomId with roomId.
        msgChat.setAreaId("");
        msgChat.setMeetingRoomId(room.getId());
        msgChat.setMeetingRoomName(room.getName());
        return msgChat;
    }

    @Override
    public String getRoomId() {
        // Returns the room's name, not its id; the fragment uses it as the first text argument of
        // its confirmation dialogs.
        return room.getName();
    }

    @Override
    public boolean canReply(MsgChat msgChat, boolean isReply) {
        // Audio messages from other users are flagged live before the base check; the flag is set
        // on the passed message itself, and login must be non-null.
        if (!TextUtils.isEmpty(msgChat.getAudioUrl()) && !login.getId().equals(msgChat.getUser().getId())) {
            msgChat.setLiveMsg(true);
        }
        return super.canReply(msgChat, isReply);
    }

    @Override
    public void showRoom(MeetingRoom meetingRoom) {
        ((MeetingRoomContract) chatApi).joinRoom(meetingRoom);
    }

    @Override
    public void setInvitesAllowed(boolean enabled) {
        ((MeetingRoomContract) chatApi).updateNotifications(roomId, enabled);
    }

    @Override
    public void closeRoomScreen() {
        ((MeetingRoomContract) chatApi).clearRoomCache(roomId);
        ((MeetingRoomListView) view).close();
    }

    @Override
    public void showEmptyView() {
        ((MeetingRoomContract) chatApi).updateRsvp(room.getId(),1);
    }

    @Override
    public void showChatEmpty() {
        ((MeetingRoomContract) chatApi).updateRsvp(room.getId(),0);
    }

    @Override
    public void refreshList2() {
        // Back-press path. Trace: room cached gives reloadList at once; not cached and no join
        // data gives reloadList at once; not cached with join data marks the room read and shows a
        // warning, and reloadList only runs when the fragment's onWarningDismissed handles its
        // acceptance.
        if (!((MeetingRoomContract) chatApi).isRoomCached(roomId)) {
            if (room != null && !TextUtils.isEmpty(room.getJoinData())) {
                ((MeetingRoomContract) chatApi).markRoomRead(roomId);
                ((MeetingRoomListView) view).showConfirm(
                        AppSession.getSessionString("INFO"),
                        AppSession.getSessionString("MEETING_ROOM_DISAPPEAR_WARNING"));
                return;
            }
        }
        ((MeetingRoomListView) view).reloadList();
    }

    @Override
    public void onCoworkerInvited(Coworker coworker) {
        // Membership uses contains on the room's user list, so it depends on Coworker equality; a
        // coworker already listed gets a warning with their full name instead of an invite.
        if (room.getUsers().contains(coworker)) {
            view.showAlert(
                    AppSession.getSessionString("WARNING"),
                    AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("MEETING_ROOM_COWORKER_ALREADY_INSIDE"), coworker.getCompleteName()));
        } else {
            ((MeetingRoomContract) chatApi).inviteCoworker(coworker, room);
        }
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        ((MeetingRoomContract) chatApi).sendReply(roomId, coworker.getId());
    }

    @Override
    public void hideSpinner() {
        ((MeetingRoomContract) chatApi).endMeeting(roomId);
    }

    @Override
    public void openDialog(ChatDialogView chatDialogView, Bundle arguments) {
        super.openDialog(chatDialogView, arguments);
    }

    @Override
    protected boolean isSameArea(MsgChat msgChat) {
        // Objects.equals keeps a null roomId or a null message room id from throwing.
        return Objects.equals(roomId, msgChat.getMeetingRoomId());
    }

    @Override
    protected String getAreaId() {
        return roomId;
    }

    @Override
    public boolean isSameUser(String currentUserId, String otherUserId) {
        // Only when currentUserId is the string "21" is otherUserId compared with the room id;
        // every other current id gives false, and otherUserId must be non-null in that branch.
        if (String.valueOf(21).equals(currentUserId)) {
            return otherUserId.equals(getAreaId());
        }
        return false;
    }

    @Override
    public ArrayList getCoworkers() {
        // Builds the toolbar options menu. With canManage true the list stays empty and the
        // fragment shows nothing; otherwise it holds invite, share link, one of open or close door
        // when the room allows closing, end meeting and leave, so four or five entries. Open is
        // offered for a closed room, close for an open one.
        ArrayList<OptionHolder> menuOptions = new ArrayList<>();
        if (!canManage) {
            menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_INVITE, AppSession.getSessionString("OPTION_INVITE_USER"), String.valueOf(2131231578), view.getContext().getResources().getColor(2131099698), 25, ""), ActionOption.OPTION_INVITE, null, callback -> {
                inviteUser(callback);
            }));
            menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_SHARE_LINK, AppSession.getSessionString("SHARE_COPY_LINK"), String.valueOf(2131231580), view.getContext().getResources().getColor(2131099698), 25, ""), ActionOption.OPTION_SHARE_LINK, null, callback -> {
                shareLink(callback);
            }));
            if (room.isAllowClose()) {
                if (room.isClosed()) {
                    menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_OPEN, AppSession.getSessionString("OPTION_OPEN_DOOR"), String.valueOf(2131231576), view.getContext().getResources().getColor(2131099698), 25, ""), ActionOption.OPTION_OPEN, null, callback -> {
                        openDoor(callback);
                    }));
                } else {
                    menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_SESSION, AppSession.getSessionString("OPTION_CLOSE_DOOR"), String.valueOf(2131231576), view.getContext().getResources().getColor(2131099698), 25, ""), ActionOption.OPTION_CLOSE_SESSION, null, callback -> {
                        closeDoor(callback);
                    }));
                }
            }
            menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("OPTION_END_MEETING"), String.valueOf(2131231577), view.getContext().getResources().getColor(2131099832), 25, ""), ActionOption.OPTION_DEFAULT, null, callback -> {
                endMeeting(callback);
            }));
            menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_LEAVE, AppSession.getSessionString("OPTION_LEAVE_ROOM"), String.valueOf(2131231579), view.getContext().getResources().getColor(2131099832), 25, ""), ActionOption.OPTION_LEAVE, null, callback -> {
                leaveRoom(callback);
            }));
        }
        return menuOptions;
    }

    /**
     * Each menu handler ignores its callback bundle and asks the fragment for the matching step:
     * leave, end meeting, close door and open door open dialogs whose listeners call back
     * showRoomError, hideSpinner, showEmptyView and showChatEmpty; invite opens the coworker
     * picker; share copies the link.
     */
    private void leaveRoom(Bundle callback) {
        ((MeetingRoomListView) view).hideRefresh();
    }

    private void endMeeting(Bundle callback) {
        ((MeetingRoomListView) view).hideCreateRoom();
    }

    private void closeDoor(Bundle callback) {
        ((MeetingRoomListView) view).showCreateRoom();
    }

    private void openDoor(Bundle callback) {
        ((MeetingRoomListView) view).dismissDialog();
    }

    private void shareLink(Bundle callback) {
        copyShareLink();
    }

    private void inviteUser(Bundle callback) {
        ((MeetingRoomListView) view).showEmptyRooms();
    }

    @Override
    protected ArrayList buildPopupOptions(MsgChat msgChat, boolean canSelect) {
        // Per-message menu. Copy is left out for audio, location and contact messages; forward and
        // reply are always present; show conversation only when canSelect. Copy runs
        // removeFavourite, which copies the message; forward runs addFavourite, which sends it
        // through sendCurrentMsg; reply sets the quoted message.
        ArrayList<OptionHolder> menuOptions = new ArrayList<>();
        if (TextUtils.isEmpty(msgChat.getAudioUrl()) && msgChat.getLocationEvent() == null && msgChat.getContact() == null) {
            menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_COPY, AppSession.getSessionString("COPY"), String.valueOf(2131231160), "", AppUtils.primaryColor), ActionOption.OPTION_COPY, null, callback -> {
                removeFavourite(msgChat, callback);
            }));
        }
        menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FOWARD, AppSession.getSessionString("FORWARD"), String.valueOf(2131230985), "", AppUtils.primaryColor), ActionOption.OPTION_FOWARD, null, callback -> {
            addFavourite(msgChat, callback);
        }));
        menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_REPLY, AppSession.getSessionString("TO_REPLY"), String.valueOf(2131230988), "", AppUtils.primaryColor), ActionOption.OPTION_REPLY, null, callback -> {
            replyToChat(msgChat, callback);
        }));
        if (canSelect) {
            menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("CHAT_SHOW_CONVERSATION"), String.valueOf(2131231327), "", AppUtils.primaryColor), ActionOption.OPTION_DEFAULT, null, callback -> {
                showConversation2(msgChat, callback);
            }));
        }
        return menuOptions;
    }

    private void showConversation2(MsgChat msgChat, Bundle callback) {
        onUserSelected(msgChat);
    }

    private void copyShareLink() {
        // The toast only appears when the copy succeeded.
        if (copyToClipboard(buildShareUrl())) {
            ((MeetingRoomListView) view).showListLoading();
        }
    }

    private boolean copyToClipboard(String textToCopy) {
        boolean isCopied = false;
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(AppSession.getSessionString("SHARE_COPY_LINK"), textToCopy);
        // getSystemService can return null, in which case nothing is copied and false is returned.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            isCopied = true;
        }
        return isCopied;
    }

    private String buildShareUrl() {
        // Link built from the fixed base and the "meetingroom" type, with roomId as target.
        return new UniversalLink("https://links.example", "meetingroom", roomId).getGeneratedUrl();
    }

    private void refreshRoomView() {
        // removeCoworker must run before showCoworkers: in the fragment it creates the header view
        // on first use, and showCoworkers does nothing while that header is still null.
        if (room != null) {
            ((MeetingRoomListView) view).removeCoworker(room.getId());
            ((MeetingRoomListView) view).showCoworkers(room.getUsers(), room.isClosed());
            // The background is only passed on when non-empty, so an empty background leaves the
            // current one in place.
            if (!TextUtils.isEmpty(room.getBackground())) {
                ((MeetingRoomListView) view).removeRoom(room.getBackground());
            }
            ((MeetingRoomListView) view).clearList();
        }
    }

    private void viewProfile(Coworker coworker, Bundle callback) {
        // Goes straight to the base popup, skipping the checks in this class's showCoworkerPopup.
        super.showCoworkerPopup(coworker, null);
    }

    /**
     * Opens the fragment's kick dialog, which ends in onCoworkerRemoved.
     */
    private void kickUser(Coworker coworker, Bundle callback) {
        ((MeetingRoomListView) view).showCoworkerDetail(coworker);
    }

    private void addFavourite(MsgChat msgChat, Bundle callback) {
        sendCurrentMsg(msgChat);
    }

    private void removeFavourite(MsgChat msgChat, Bundle callback) {
        copyMessage(msgChat);
    }

    private void replyToChat(MsgChat msgChat, Bundle callback) {
        setQuotedMsg(msgChat);
    }

    @Override
    public void showCoworkerPopup(Coworker coworker, View selectedView) {
        ResponseLogin userData = getUserData();
        // No popup at all for the current user, when user data is missing, or while canManage is
        // true. With an anchor view, a kick and view-profile menu is shown there; without one, the
        // base popup is used.
        if (userData != null && !Objects.equals(coworker.getId(), userData.getId()) && !canManage) {
            if (selectedView != null) {
                ArrayList<OptionHolder> menuOptions = new ArrayList<>();
                menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("KICK_OUT"), "", "", AppUtils.primaryColor), ActionOption.OPTION_DEFAULT, null, callback -> {
                    kickUser(coworker, callback);
                }));
                menuOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_PROFILE, AppSession.getSessionString("VIEW_PROFILE"), "", "", AppUtils.primaryColor), ActionOption.OPTION_PROFILE, null, callback -> {
                    viewProfile(coworker, callback);
                }));
                view.showMessagesInView(menuOptions, selectedView);
            } else {
                super.showCoworkerPopup(coworker, null);
            }
        }
    }

    @Override
    public String getRoomName() {
        // Returns the icon; the fragment passes it in the buildMessageDialog slot that
        // showCoworkerDetail fills with a coworker image.
        return room.getIcon();
    }

    @Override
    public boolean canDelete(MsgChat msgChat) {
        // The base result is returned unchanged; the extra steps only run when it is true.
        // Announcement types 2 and 3 grant canManage only when the announcement's user is the
        // logged-in user, but subscribe either way; type 8 grants it for anyone. Example: type 3
        // from another user subscribes and leaves canManage as it was.
        boolean canDelete = super.canDelete(msgChat);
        if (canDelete) {
            setInvitesAllowed(false);
            if (msgChat.getAnnouncement() != null) {
                if (msgChat.getAnnouncement().getType() == 2 || msgChat.getAnnouncement().getType() == 3) {
                    if (login.getId().equals(msgChat.getAnnouncement().getUser().getId())) {
                        canManage = true;
                    }
                    subscribeChat();
                } else if (msgChat.getAnnouncement().getType() == 8) {
                    canManage = true;
                    subscribeChat();
                }
            }
        }
        return canDelete;
    }

    @Override
    protected void subscribeChat() {
        super.subscribeChat();
        // Channel name is "meeting_room_" plus roomId, so room 42 gives meeting_room_42, scoped by
        // the company id; showSendingIndicator must build the same name to unsubscribe.
        chatConnection.subscribeChat(login.getCompany().getId(), "meeting_room_" + roomId);
    }

    @Override
    public void showSendingIndicator() {
        super.showSendingIndicator();
        // Leaves the channel that subscribeChat joined, after the base step.
        chatConnection.unsubscribeChat(login.getCompany().getId(), "meeting_room_" + roomId);
    }

    @Override
    public ResponseLogin getUserData() {
        return chatApi.getUserData();
    }

}
