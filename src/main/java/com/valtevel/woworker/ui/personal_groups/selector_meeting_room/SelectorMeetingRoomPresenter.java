/*
 * Holds the loaded room list and the current search text for the meeting-room selector, and
 * decides what happens when a room is tapped. start wires the view's listeners and triggers the
 * interactor's load. onRoomsLoaded stores the response, and refreshList builds or updates a single
 * expandable adapter from the filtered groups. A search made before the list arrives only stores
 * the text, which is applied once the rooms load. Tapping a room either returns it, warns that it
 * is closed, or asks for confirmation and then joins it through the interactor.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import contract.MeetingRoomInteractorContract;
import contract.SelectorMeetingRoomContract;
import contract.SelectorMeetingRoomView;

import meetingroom2.MeetingRoomExpandableAdapter;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import common.StringProvider;

class SelectorMeetingRoomPresenter implements SelectorMeetingRoomContract {

    private final MeetingRoomInteractorContract interactor;
    private final SelectorMeetingRoomView view;

    private ResponseInfoList roomList;
    private MeetingRoomExpandableAdapter adapter;
    /**
     * Starts empty, which means no filtering; onSearch replaces it.
     */
    private CharSequence filterText = "";

    public SelectorMeetingRoomPresenter(SelectorMeetingRoomView view) {
        this.view = view;
        this.interactor = new MeetingRoomInteractor(view.getContext());
        this.interactor.setPresenter(this);
    }

    /**
     * Copies each area's name and icon into a new area holding only the matching rooms. A room
     * matches when its name, or any of its users' names, contains the filter text with case
     * respected. Areas left with no rooms are dropped. For example, with filter "Ann", a room
     * "Sales" with users "Anna" and "Bob" is kept because of Anna.
     */
    private ArrayList filterRooms(ArrayList<CompanyArea> roomList) {
        ArrayList<CompanyArea> filteredList = new ArrayList<>();

        for (CompanyArea companyArea : roomList) {
            CompanyArea area = new CompanyArea();
            ArrayList<MeetingRoom> newRoomList = new ArrayList<>();

            area.setName(companyArea.getName());
            area.setIcon(companyArea.getIcon());

            for (MeetingRoom room : companyArea.getMeetingRoomList()) {
                if (room.getName().contains(filterText)) {
                    newRoomList.add(room);
                } else {
                    boolean found = false;
                    for (Coworker coworker : room.getUsers()) {
                        if (coworker.getName().contains(filterText)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        newRoomList.add(room);
                    }
                }
            }

            if (!newRoomList.isEmpty()) {
                // Relies on a new CompanyArea starting with an empty, non-null room list.
                area.getMeetingRoomList().addAll(newRoomList);
                filteredList.add(area);
            }

        }

        return filteredList;
    }

    private void refreshList() {
        ArrayList<CompanyArea> companyAreas = getFilteredAreas();
        // The adapter is created once. Later refreshes reuse it with new areas, so view.setAdapter
        // runs only the first time.
        if (adapter == null) {
            adapter = new MeetingRoomExpandableAdapter(companyAreas);
            view.setAdapter(adapter);
        } else {
            adapter.setAreas(companyAreas);
        }
        // Groups are expanded again after each refresh, because the group count changes with the
        // filter.
        view.expandGroups(companyAreas.size());
    }

    private ArrayList getFilteredAreas() {
        // Needs roomList loaded; a search before onRoomsLoaded only stores the text. An empty
        // filter gives a shallow copy of all groups.
        return TextUtils.isEmpty(filterText) ?
                new ArrayList<>(roomList.getGroups()) :
                filterRooms(roomList.getGroups());
    }

    // region -- SelectorMeetingRoomContract --

    @Override
    public void start() {
        view.setChildClickListener();
        view.setListeners();
        interactor.loadRooms();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void returnMeetingRoom(MeetingRoom room) {
        view.finishWithMeetingRoom(room);
    }

    @Override
    public void onRoomsLoaded(ResponseInfoList roomList) {
        this.roomList = roomList;
        refreshList();
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        // Positions are resolved against the adapter's current, possibly filtered, areas, not
        // against the full list.
        MeetingRoom room = (MeetingRoom) adapter.getChild(groupPosition, childPosition);

        // Order matters here. A room with join data is returned at once even if it is closed. Only
        // rooms without join data go through the closed check and then the confirmation dialog.
        if (!TextUtils.isEmpty(room.getJoinData())) {
            view.finishWithMeetingRoom(room);
        } else if (room.isClosed()) {
            view.showInfoDialog(
                    StringProvider.getString("WARNING"),
                    StringProvider.getString("MEETING_ROOM_ERROR_ENTER_CLOSE_DOOR")
            );
        } else {
            view.confirmEnter(
                    AppUtils.replaceXxxPlaceholder(StringProvider.getString("MEETING_ROOM_CONFIRM_ENTER"), room.getName()),
                    room
            );
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        interactor.joinRoom(room);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onSearch(String text, boolean search) {
        filterText = text;
        // Before the first load there is nothing to filter. The stored text is applied when
        // onRoomsLoaded calls refreshList.
        if (roomList == null) {
            return;
        }
        refreshList();
    }

    // endregion
}
