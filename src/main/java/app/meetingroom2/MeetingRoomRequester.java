/*
 * Sends the leave-room request for the logged-in user through ProfileApi and passes its result to
 * the listener: onProfile becomes onLeaveCompleted and failureCall becomes errorService. It also
 * removes the room's cached DbHelper entry for that user. setListener must be called before a
 * request; when no listener is set, results are dropped.
 */
package app.meetingroom2;

import app.network.calls.ProfileApi;

import android.content.Context;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class MeetingRoomRequester implements MeetingRoomRequests, ProfileApi.ProfileCallback {
    private final Context context;
    private final DbHelper database;
    private MeetingRoomCallbacks listener;

    public MeetingRoomRequester(Context viewContext) {
        this.context = viewContext;
        this.database = DbHelper.getInstance(viewContext);
    }

    private ResponseLogin getLoggedUser() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException happyException) {
        MeetingRoomCallbacks meetingRoomCallbacks = this.listener;
        if (meetingRoomCallbacks != null) {
            meetingRoomCallbacks.errorService(happyException);
        }
    }

    @Override
    public void onProfile(BaseDto baseDto) {
        MeetingRoomCallbacks meetingRoomCallbacks = this.listener;
        if (meetingRoomCallbacks != null) {
            meetingRoomCallbacks.onLeaveCompleted();
        }
    }

    @Override
    public void saveLeftRoom(String roomId) {
        ResponseLogin loggedUser = getLoggedUser();
        if (loggedUser != null) {
            this.database.removeValue(CacheKeys.meetingRoomMsgOutKey(roomId, loggedUser.getId()));
        }
    }

    @Override
    public void sendLeaveRequest(String roomId) {
        ResponseLogin loggedUser = getLoggedUser();
        // With no logged-in user, no request is sent and no callback fires, so the presenter's
        // leaving flag is never reset.
        if (loggedUser != null) {
            // The request carries the session id, the room id, the app version code and the
            // current language, and this requester is the callback.
            ProfileApi.load(RequestBuilder.buildMeetingRoomRequest(loggedUser.getSessionId(), roomId, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context)), this);
        }
    }

    @Override
    public void setListener(MeetingRoomCallbacks meetingRoomCallbacks) {
        this.listener = meetingRoomCallbacks;
    }
}
