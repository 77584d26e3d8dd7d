/*
 * Sends meeting-room invitation requests for the logged-in user and reports the outcomes to a
 * MeetingRoomInvitationView. Each action first reads the current login and returns silently when
 * there is none. It then builds a request string from the session id, app version code and
 * language, and hands it to one API class with this object as the callback. acceptInvitation uses
 * MeetingRoomInvitationApi, rejectInvitation uses StatusApi, and inviteUser uses DtoBundleApi.
 * Every callback forwards only when a view is set, so setView must be called before any result can
 * be seen.
 */
package meetingroom;

import android.content.Context;
import android.os.Bundle;

import app.network.calls.DtoBundleApi;
import app.network.calls.MeetingRoomInvitationApi;
import app.network.calls.StatusApi;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MeetingRoomInvitationModelImpl implements MeetingRoomInvitationModel,
        MeetingRoomInvitationApi.MeetingRoomInvitationCallback, DtoBundleApi.DtoBundleCallback,
        StatusApi.StatusCallback {

    private final DbHelper sessionHelper;
    private final Context context;
    /**
     * Null until setView is called, and each callback checks it, so replies that arrive while it
     * is null are dropped.
     */
    private MeetingRoomInvitationView view;


    public MeetingRoomInvitationModelImpl(Context context) {
        this.context = context;
        this.sessionHelper = DbHelper.getInstance(context);
    }

    private ResponseLogin getLoggedUser() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void acceptInvitation(String identifier) {

        ResponseLogin loginResponse = getLoggedUser();

        // Without a login there is no session id, so the request is skipped and the view is not
        // told.
        if (loginResponse == null) {
            return;
        }

        MeetingRoomInvitationApi.load(
                RequestBuilder.buildInvitationVersionRequest(
                        loginResponse.getSessionId(),
                        identifier,
                        ContextUtils.getVersionCode(context),
                        ContextUtils.getLanguage(context)
                ),
                this
        );
    }

    @Override
    public void onDtoBundle(BaseDto dto, Bundle bundle) {
        // Only an OK status clears the cached outgoing meeting-room message and opens the room.
        // The cache key is built from the "user_id" and "MeetingRoom" values, the same keys that
        // inviteUser puts into the extras it hands to DtoBundleApi.
        if (view != null && dto.isStatusOk()) {

            sessionHelper.removeValue(
                    CacheKeys.meetingRoomMsgOutKey(
                            bundle.getString("user_id"),
                            bundle.getString("MeetingRoom")
                    )
            );

            view.openMeetingRoom();
        }
    }

    @Override
    public void rejectInvitation(String identifier) {
        ResponseLogin loginResponse = getLoggedUser();
        if (loginResponse == null) {
            return;
        }

        StatusApi.load(
                RequestBuilder.buildInvitationIdRequest(
                        loginResponse.getSessionId(),
                        identifier,
                        ContextUtils.getVersionCode(context),
                        ContextUtils.getLanguage(context)
                ),
                this
        );
    }

    /**
     * Reports a failed call to the view as a service error, apart from the invitation-loading
     * error path in onInvitationError.
     */
    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
        }
    }

    @Override
    public void inviteUser(String meetingRoomId, String guid) {

        ResponseLogin loginResponse = getLoggedUser();
        if (loginResponse == null) {
            return;
        }
        String params = RequestBuilder.buildInvitationRequest(
                loginResponse.getSessionId(),
                meetingRoomId,
                guid,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
        );

        // Carries the room id and the user's id under the keys that onDtoBundle reads back to
        // build the cache key.
        Bundle extras = new Bundle();
        extras.putString("MeetingRoom", meetingRoomId);
        extras.putString("user_id", loginResponse.getId());
        DtoBundleApi.load(params, extras, this);
    }

    @Override
    public void setView(MeetingRoomInvitationView view) {
        this.view = view;
    }

    @Override
    public void onStatus(BaseDto baseDto) {

        // A non-OK status is ignored, so the screen stays open and no error is shown.
        if (view != null && baseDto.isStatusOk()) {
            view.closeAfterReject();
        }
    }

    @Override
    public void onInvitationError(HappyException e) {
        if (view != null) {
            view.showError(e);
        }
    }

    @Override
    public void onInvitation(ResponseMeetinRoomInvitation invitation) {

        if (view != null) {
            view.showInvitation(invitation);
        }
    }

}
