/*
 * Hosts the meeting room list. It builds its presenter in onCreateView and reloads data on every
 * resume and on a leave-room event; pull-to-refresh and server code 21 trigger a refresh. From
 * onStart to onStop it is registered with the event bus and the validator registry. Presenter
 * calls become dialogs, a loading indicator, or a RoomChatActivity launch.
 */
package ui.meetingroom;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.MeetingRoomsBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.wall.CategorySelectionView;
import app.wall.FeedListener;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;

import screen.ScreenUtils;

import ui.dialogs.DialogHelper;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

import validation.Validator;
import validation.ValidatorRegistry;

public class MeetingRoomsFragment extends BaseFragment implements MeetingRoomView, FeedListener, DrawerListener, Validator {

    /**
     * Screen width minus 22 dp, set in setupViews; getItemWidth halves it for two columns.
     * Example: if the screen is 1080 px wide and 22 dp comes to 66 px, this is 1014 and each card
     * gets 507. It stays 0 if setupViews runs without a context.
     */
    private int itemWidth = 0;
    private MeetingRoomPresenter presenter;


    private MeetingRoomsBinding binding;

    private void refreshRooms() {
        presenter.refresh();
    }

    private void onJoinConfirmed(MeetingRoom room, DialogInterface dialog, int i) {
        presenter.onJoinRoom(room);
    }

    /**
     * The presenter's readArguments reads these back under the same keys, and it needs the
     * category before any load.
     */
    public static BaseFragment newInstance(Category category, CompanyArea group) {
        MeetingRoomsFragment fragment = new MeetingRoomsFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putSerializable("group", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setCategoryListener(CategorySelectionView categorySelectionView) {
    }

    @Override
    public boolean check(String text, String serverCode, int statusCode) {
        // Code 21 reloads the rooms and is not passed on
        if (String.valueOf(21).equals(serverCode)) {
            presenter.refresh();
            return false;
        }
        return true;
    }

    @Override
    public void onStoryAdded(Story story) {
    }

    /**
     * Left empty; pull-to-refresh goes through refreshRooms instead.
     */
    @Override
    public void refresh() {
    }

    @Override
    public boolean onMeetingRoomEvent(AppEvent event, Bundle bundle) {
        // Any other event returns false.
        if (event == AppEvent.LEAVE_MEETING_ROOM) {
            presenter.loadData();
            return true;
        }
        return false;
    }

    @Override
    public void openRoomChat(Bundle bundle) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeetingRoomsBinding.inflate(inflater, container, false);
        // Order matters: init calls setupViews, which uses binding, so binding is inflated first.
        // readArguments follows so the category is set before onResume calls loadData.
        presenter = new MeetingRoomPresenterImpl(this);
        presenter.init();
        presenter.readArguments(getArguments());
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        // Without a context nothing is set up, and itemWidth stays 0.
        if (getContext() != null) {
            itemWidth = ScreenUtils.getScreenWidth(getContext()) - ContextUtils.dpToPx(22);
            // Two columns, matching the halved width from getItemWidth.
            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
            binding.swipeRefresh.setOnRefreshListener(() -> refreshRooms());
        }
    }

    @Override
    public void errorService(HappyException e) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void setRoomsAdapter(MeetingRoomAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemWidth() {
        // Integer division, so an odd width loses one pixel.
        return itemWidth / 2;
    }

    @Override
    public void confirmJoin(String message, MeetingRoom room) {
        // The listener hands the room to presenter.onJoinRoom and ignores the dialog and button
        // arguments.
        DialogHelper.showOkCancelDialog(
                (BaseActivity)getActivity(), "", message,
                AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialog1, which) -> onJoinConfirmed(room, dialog1, which)
        );
    }

    @Override
    public void showError(String message) {
        // Used for progress: the message becomes the loading text, not an error dialog.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.showErrorDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void finishLoading() {
        hideLoading();
        // Also stops the swipe spinner, so the loading overlay and pull-to-refresh end together.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, showing the cached wall first and then fetching.
        presenter.loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so leave-room events and server codes are
        // handled only while the fragment is started.
        EventBus.register(this);
        ValidatorRegistry.registerValidator(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
        ValidatorRegistry.unregisterValidator(this);
    }
}
