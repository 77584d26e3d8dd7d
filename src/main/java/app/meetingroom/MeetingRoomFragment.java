/*
 * Shows a meeting-room chat screen and acts as the view half of MeetingRoomChatPresenter, which it
 * creates in onCreateView. Presenter calls arrive here as dialogs, toasts, header and background
 * updates, and the listeners of those dialogs call back presenter methods such as showRoom,
 * showRoomError, showEmptyView or onCoworkerRemoved. The room header view is created on first use
 * and reused afterwards. The options menu item asks the presenter for its option list on each tap.
 * Dialog methods cast the host to BaseActivity, and showRoomDetail needs it to be a
 * RoomChatActivity.
 */
package app.meetingroom;

import app.base.BaseActivity;
import app.chat.ChatFragment;
import app.chat.MessageActionsView;
import app.useroption.OptionsDialogDelegate;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.CoworkerCallback;
import app.util3.GlideUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

import widget.RoomHeaderView;

public class MeetingRoomFragment extends ChatFragment implements MeetingRoomListView, CoworkerCallback {

    private MenuItem optionsMenuItem;
    private RoomHeaderView roomHeaderView;

    /**
     * The "meeting_room" key is read by the presenter's readArguments.
     */
    public static MeetingRoomFragment newInstance(String meetingRoomId) {
        MeetingRoomFragment meetingRoomFragment = new MeetingRoomFragment();
        Bundle args = new Bundle();
        args.putString("meeting_room", meetingRoomId);
        args.putBoolean("is_individual", false);
        meetingRoomFragment.setArguments(args);
        return meetingRoomFragment;
    }

    @Override
    public void dismissDialog() {
        // Open-door dialog: the first listener calls showChatEmpty, which sends updateRsvp with 0;
        // the second is an empty method. The title comes from getRoomId, which returns the room
        // name, and the image slot from getRoomName, which returns the icon.
        View.OnClickListener cancelClickListener = item -> {
            ((MeetingRoomDetailView) presenter).showChatEmpty();
        };
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(), ((MeetingRoomDetailView) presenter).getRoomId(), AppSession.getSessionString("MEETING_ROOM_CONFIRM_OPEN_DOOR"), ((MeetingRoomDetailView) presenter).getRoomName(), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), AppUtils.primaryColor, cancelClickListener, item -> ignoreOpenDoor(item), true);
    }

    private static void ignoreOpenDoor(View item) {
    }

    @Override
    public void showRoomNotice(String message, MeetingRoom room) {
        // Accepting joins the room through the presenter; the other listener finishes the
        // activity, so declining the entry prompt leaves the screen.
        DialogInterface.OnClickListener positiveClick = (dialog, which) -> {
            onJoinConfirmed(room, dialog, which);
        };
        DialogInterface.OnClickListener navigationBackClickListener = (dialog, which) -> {
            onRoomDialogCancel(dialog, which);
        };
        DialogHelper.showConfirmDialog((BaseActivity) getActivity(), "", message, AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), positiveClick, navigationBackClickListener, false);
    }

    private void onRoomDialogCancel(DialogInterface dialog, int which) {
        close();
    }

    @Override
    public void showEmptyRooms() {
        // This fragment is the CoworkerCallback, so the chosen coworker comes back through
        // onCoworkerSelected and then the presenter's onCoworkerInvited.
        DialogHelper.showCoworkerPickerDialog((BaseActivity) getActivity(), AppSession.getSessionString("SELECT_COWORKER"), ((MeetingRoomDetailView) presenter).getUserData(), this, 0);
    }

    @Override
    public void hideRefresh() {
        // Leave-room dialog; the first listener reaches leaveRoom through showRoomError.
        View.OnClickListener cancelClickListener = (item) -> {
            ((MeetingRoomDetailView) presenter).showRoomError();
        };
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(), ((MeetingRoomDetailView) presenter).getRoomId(), AppSession.getSessionString("MEETING_ROOM_CONFIRM_LEAVE"), ((MeetingRoomDetailView) presenter).getRoomName(), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), AppUtils.primaryColor, cancelClickListener, (item) -> ignoreLeaveRoom(item), true);
    }

    private static void ignoreLeaveRoom(View item) {
    }

    @Override
    public void showCoworkerDetail(Coworker coworker) {
        // The first listener passes the coworker to onCoworkerRemoved, which sends the removal
        // with the room id.
        View.OnClickListener positiveClick = (item) -> {
            kickCoworker(coworker, item);
        };
        DialogHelper.buildMessageDialog((BaseActivity) getContext(), coworker.getCompleteName(), AppSession.getSessionString("MEETING_ROOM_WALL_CONFIRM_KICK"), coworker.getImage(), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), AppUtils.primaryColor, positiveClick, item -> ignoreKickOut(item), true);
    }

    private void kickCoworker(Coworker coworker, View item) {
        ((MeetingRoomDetailView) presenter).onCoworkerRemoved(coworker);
    }

    private static void ignoreKickOut(View view) {
    }

    @Override
    public void showListLoading() {
        // The presenter only calls this after the share link reached the clipboard.
        Toast.makeText(getContext(), AppSession.getSessionString("COPY_LINK"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRoomDetail(MeetingRoom room) {
        // Skipped while detached; the host must be a RoomChatActivity or the cast throws.
        if (getActivity() != null) {
            ((RoomChatActivity) getActivity()).updateActionBar(room);
        }
    }

    @Override
    public void showMessage(String title, String subtitle) {
        DialogInterface.OnClickListener positiveClick = (dialog, which) -> {
            onErrorDismissed(dialog, which);
        };
        // Closed-door warning from applyRoomState; accepting it closes the screen.
        DialogHelper.showCancelableDialog((BaseActivity) getContext(), title, subtitle, AppSession.getSessionString("ACCEPT"), positiveClick, false);
    }

    @Override
    public void showConfirm(String title, String subtitle) {
        DialogInterface.OnClickListener positiveClick = (dialog, which) -> {
            onWarningDismissed(dialog, which);
        };
        // Back-press warning from refreshList2; accepting it runs reloadList, which finishes the
        // activity.
        DialogHelper.showOkDialog((BaseActivity) getActivity(), title, subtitle, AppSession.getSessionString("ACCEPT"), positiveClick);
    }

    private void onWarningDismissed(DialogInterface dialog, int which) {
        reloadList();
    }

    @Override
    public void removeRoom(String roomBackgroundUrl) {
        if (getActivity() != null) {
            // An empty URL gives a default drawable tinted with SRC_ATOP; otherwise Glide loads
            // the image center-cropped into backgroundImage. Nothing happens while detached.
            if (TextUtils.isEmpty(roomBackgroundUrl)) {
                binding.getRoot().setBackground(ResourcesCompat.getDrawable(this.getResources(), 2131230898, null));
                binding.getRoot().getBackground().setColorFilter(getResources().getColor(2131099688), PorterDuff.Mode.SRC_ATOP);
            } else {
                ((RequestBuilder) GlideUtils.getRequestManager(getActivity()).load(roomBackgroundUrl).centerCrop()).into(binding.backgroundImage);
            }
        }
    }

    @Override
    public void removeCoworker(String id) {
        // The header is built once: inserted as child 1 of topLayout's parent, with topLayout
        // moved from the parent's top to below the header; its clicks go to onHeaderClick.
        if (roomHeaderView == null) {
            roomHeaderView = new RoomHeaderView(getActivity());
            View.OnClickListener onGestureActionClicked = view -> {
                onHeaderClick(view);
            };
            roomHeaderView.setClickListener(onGestureActionClicked);
            RelativeLayout container = (RelativeLayout) binding.topLayout.getParent();
            container.addView(roomHeaderView, 1);
            ((RelativeLayout.LayoutParams) binding.topLayout.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ((RelativeLayout.LayoutParams) binding.topLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, roomHeaderView.getId());
        }
        // Runs on every call, keeping the header full width, content height and pinned to the top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        roomHeaderView.setLayoutParams(layoutParams);
    }

    /**
     * The clicked view's tag must hold a Coworker; passing the view as anchor selects the
     * presenter's kick and profile menu.
     */
    private void onHeaderClick(View view) {
        ((MessageActionsView) presenter).showCoworkerPopup((Coworker) view.getTag(), view);
    }

    @Override
    public void showCreateRoom() {
        // Close-door dialog; the first listener calls showEmptyView, which sends updateRsvp with
        // 1.
        View.OnClickListener cancelClickListener = (item) -> {
            ((MeetingRoomDetailView) presenter).showEmptyView();
        };
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(), ((MeetingRoomDetailView) presenter).getRoomId(), AppSession.getSessionString("MEETING_ROOM_CONFIRM_CLOSE_DOOR"), ((MeetingRoomDetailView) presenter).getRoomName(), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), AppUtils.primaryColor, cancelClickListener, item -> ignoreCloseDoor(item), true);
    }

    private static void ignoreCloseDoor(View item) {
    }

    @Override
    public void hideCreateRoom() {
        // End-meeting dialog; the first listener reaches endMeeting through hideSpinner.
        View.OnClickListener cancelClickListener = (item) -> {
            ((MeetingRoomDetailView) presenter).hideSpinner();
        };
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(), ((MeetingRoomDetailView) presenter).getRoomId(), AppSession.getSessionString("MEETING_ROOM_CONFIRM_END"), ((MeetingRoomDetailView) presenter).getRoomName(), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), AppUtils.primaryColor, cancelClickListener, item -> ignoreEndMeeting(item), true);
    }

    private static void ignoreEndMeeting(View item) {
    }

    @Override
    public void close() {
        // Only finishes when attached; onRoomDialogCancel and onErrorDismissed both end here.
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Sets a top margin of 51 dp, converted to pixels, on contentLayout; the presenter calls this
     * on every room refresh.
     */
    @Override
    public void clearList() {
        ((RelativeLayout.LayoutParams) binding.contentLayout.getLayoutParams()).setMargins(0, ContextUtils.dpToPx(51), 0, 0);
    }

    @Override
    public void showCoworkers(ArrayList users, boolean isClosedRoom) {
        // Ignored until removeCoworker has created the header.
        if (roomHeaderView != null) {
            roomHeaderView.setUsers(users, isClosedRoom);
        }
    }

    @Override
    public void onCoworkerSelected(Coworker coworker, int callbackType) {
        ((MeetingRoomDetailView) presenter).onCoworkerInvited(coworker);
    }

    @Override
    public void reloadList() {
        // Needs an attached activity; onSetupComplete runs after finish has been requested.
        getActivity().finish();
        onSetupComplete();
    }

    @Override
    public boolean onBackPressed() {
        ((MeetingRoomDetailView) presenter).refreshList2();
        // Returning false tells the host the back press is handled here: the presenter either
        // shows its warning or closes the screen.
        return false;
    }

    private void onJoinConfirmed(MeetingRoom room, DialogInterface dialog, int which) {
        ((MeetingRoomDetailView) presenter).showRoom(room);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 12 with order 2, tinted with the primary color and always in the action bar;
        // onOptionsItemSelected recognises it by that id.
        optionsMenuItem = menu.add(Menu.NONE, 12, 2, "Options");
        optionsMenuItem.setIcon(2131231969);
        optionsMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        optionsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView, so any base-class setup that reads presenter finds
        // this one.
        this.presenter = new MeetingRoomChatPresenter(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (optionsMenuItem != null && optionsMenuItem.getItemId() == item.getItemId()) {
            // The list is empty while the presenter's canManage is true, and then no dialog opens;
            // the anchor is looked up by the menu item id, and super runs in every case.
            ArrayList options = ((MeetingRoomDetailView) presenter).getCoworkers();
            View eventView = getActivity().findViewById(item.getItemId());
            if (!options.isEmpty()) {
                OptionsDialogDelegate optionsDialogDelegate = new OptionsDialogDelegate((Activity) getContext(), eventView);
                optionsDialogDelegate.showListDefault(options);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void onErrorDismissed(DialogInterface dialog, int which) {
        close();
    }

    /**
     * Re-enables notifications for the room, then clears the message list.
     */
    @Override
    public void onForeground() {
        ((MeetingRoomDetailView) presenter).setInvitesAllowed(true);
        clearMessages();
    }

}
