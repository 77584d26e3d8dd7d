/*
 * Fetches the meeting-room list and sends join requests for the selector screen, then hands each
 * network reply back to the presenter. loadRooms and joinRoom both read the stored login and build
 * a request from its session id, the app version code and the language. Each then asks the
 * presenter to show a progress message and starts an asynchronous call with this object as the
 * callback. Replies arrive in onInfoList, onDtoBundle or failureCall, and each of these ends the
 * loading state. setPresenter must be called before a reply arrives, or that reply is ignored.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import contract.MeetingRoomInteractorContract;

import contract.SelectorMeetingRoomContract;

import app.network.calls.DtoBundleApi;
import app.network.calls.InfoListApi;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.DbHelper;

import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import common.StringProvider;

class MeetingRoomInteractor implements
        MeetingRoomInteractorContract,
        InfoListApi.InfoListCallback,
        DtoBundleApi.DtoBundleCallback {

    private final DbHelper session;
    private final Context context;

    /**
     * Set after construction through setPresenter; every callback checks it for null and returns
     * without doing anything while it is unset.
     */
    private SelectorMeetingRoomContract presenter;

    public MeetingRoomInteractor(Context c) {
        this.context = c;
        this.session = DbHelper.getInstance(c);
    }

    @Override
    public void onDtoBundle(BaseDto dto, Bundle dataBundle) {
        if (presenter == null) return;

        // Only a successful status hands the room back, but the loading indicator is closed
        // whatever the status.
        if (dto.isStatusOk()) {
            // The room is read from the bundle that joinRoom sent with the request, under the same
            // "MeetingRoom" key, so the two keys must stay in step.
            MeetingRoom room = (MeetingRoom) dataBundle.getSerializable("MeetingRoom");
            presenter.returnMeetingRoom(room);
        }

        presenter.finishLoading();
    }

    @Override
    public void onInfoList(ResponseInfoList roomList, String uri) {
       if(presenter != null) {
           presenter.onRoomsLoaded(roomList);
           presenter.finishLoading();
       }
    }

    // region -- MeetingRoomInteractorContract --

    @Override
    public void setPresenter(SelectorMeetingRoomContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadRooms() {
        ResponseLogin login = getLogin();
        String request;

        // Without a stored login nothing is requested and no progress message is shown.
        if (login != null) {
            request = RequestBuilder.buildAckRequest(
                    login.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            // The "LOADING" text goes through showError, which on this screen sets the loading
            // message and shows the loading overlay.
            if (presenter != null) presenter.showError(StringProvider.getString("LOADING"));
            InfoListApi.load(request, this);
        }
    }

    @Override
    public void joinRoom(MeetingRoom meetingRoom) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildInvitationRequest(
                    login.getSessionId(),
                    meetingRoom.getId(),
                    "",
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );
            // The bundle travels with the request and comes back in onDtoBundle, so the chosen
            // room reaches returnMeetingRoom without being kept on this object.
            Bundle bundle = new Bundle();
            bundle.putSerializable("MeetingRoom", meetingRoom);
            bundle.putString("user_id", login.getId());

            if (presenter != null) presenter.showError(StringProvider.getString("PROGRESS_JOIN"));
            DtoBundleApi.load(request, bundle, this);
        }
    }

    // endregion

    public ResponseLogin getLogin() {
        // Callers treat a null result as "not logged in" and skip their request.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        // Loading is finished before the error is passed on, so the overlay does not stay up
        // during error handling.
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(exception);
        }
    }
}
