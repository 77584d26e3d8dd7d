/*
 * Connects the meeting room view to the interactor. It reads the category from arguments, asks for
 * the wall, and keeps a single adapter that is created on the first non-empty room list and
 * refreshed after that. A click on a card is routed by the room taken from the view's tag: rooms
 * with join data open directly, closed rooms raise an alert, and others ask for confirmation
 * before joining.
 */
package ui.meetingroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

public class MeetingRoomPresenterImpl implements MeetingRoomPresenter {

    private final MeetingRoomView view;
    private final MeetingRoomInteractor interactor;

    private ResponseMeetinRoomWall wall;
    private MeetingRoomAdapter adapter;
    /**
     * Null until readArguments finds it. refresh and loadData call getId on it, so readArguments
     * must first run with arguments that hold a category.
     */
    private Category category;
    private CompanyArea area;

    public MeetingRoomPresenterImpl(MeetingRoomView view) {
        this.view = view;
        this.interactor = new MeetingRoomInteractorImpl(view.getContext());
        this.interactor.setPresenter(this);
    }

    @Override
    public void init() {
        view.setupViews();
    }

    @Override
    public void showProgress(String message) {
        // Progress messages are routed to the view's showError method.
        view.showError(message);
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            category = (Category) args.getSerializable("category");
            area = (CompanyArea) args.getSerializable("group");
        }
    }

    @Override
    public void refresh() {
        // The cached wall returned here is ignored; only the network answer updates the list,
        // through showWall.
        interactor.loadWall(category.getId());
    }

    @Override
    public void loadData() {
        // The cached wall shows at once, and showWall replaces it later if the server sends a
        // different one. A null return leaves the adapter as it is.
        wall = interactor.loadWall(category.getId());
        updateAdapter();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onJoinRoom(MeetingRoom room) {
        interactor.joinRoom(room);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showWall(ResponseMeetinRoomWall wall) {
        this.wall = wall;
        updateAdapter();
    }

    @Override
    public void openRoom(MeetingRoom room) {
        openRoomChat(room);
    }

    private void onViewClicked(View view) {
        onRoomClicked(view.getTag());
    }

    private void onRoomClicked(Object item) {
        if (item instanceof MeetingRoom) {
            MeetingRoom room = (MeetingRoom) item;
            // Order matters: join data wins even when the room is closed.
            if (!TextUtils.isEmpty(room.getJoinData())) {
                openRoomChat(room);
            } else if (room.isClosed()) {
                view.showAlert(
                        AppSession.getSessionString("WARNING"),
                        AppSession.getSessionString("MEETING_ROOM_ERROR_ENTER_CLOSE_DOOR")
                );
            } else {
                String string = AppSession.getSessionString("MEETING_ROOM_CONFIRM_ENTER");
                String message = AppUtils.replaceXxxPlaceholder(string, room.getName());
                view.confirmJoin(message, room);
            }
        }
    }

    private void openRoomChat(MeetingRoom room) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("meeting_room", room);
        view.openRoomChat(bundle);
    }

    private void updateAdapter() {
        // An empty list creates no adapter; once the adapter exists, an empty list clears it.
        if (wall != null && (adapter != null || !wall.getMeetingRoomList().isEmpty())) {
            // Example: a first wall with no rooms leaves adapter null; a later wall with three
            // rooms creates it; a still later empty wall reaches setData and clears the list.
            if (adapter == null) {
                adapter = new MeetingRoomAdapter(
                        view.getActivity(), wall.getMeetingRoomList(),
                        view.getItemWidth(), view -> onViewClicked(view)
                );
                view.setRoomsAdapter(adapter);
            } else {
                adapter.setData(wall.getMeetingRoomList());
            }
        }
    }
}
