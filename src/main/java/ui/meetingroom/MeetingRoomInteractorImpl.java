/*
 * Loads meeting room walls and joins rooms through network calls, reporting to a presenter that
 * may be unset. loadWall returns the parsed cached wall at once while a request runs. onWall
 * stores and shows the new wall only if its raw text differs from the cached text, which travels
 * in the request bundle for that comparison. joinRoom puts the room and user id in a bundle, and
 * onDtoBundle reads them back to remove the cache entry under meetingRoomMsgOutKey before asking
 * the presenter to open the room.
 */
package ui.meetingroom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.network.calls.DtoBundleApi;
import app.network.calls.MeetingRoomWallApi;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MeetingRoomInteractorImpl implements MeetingRoomInteractor, MeetingRoomWallApi.MeetingRoomWallCallback, DtoBundleApi.DtoBundleCallback {

    private final Context context;
    /**
     * Set after construction by setPresenter. Every callback checks it and does nothing when it is
     * null, so results that arrive without a presenter are dropped, including the cache updates.
     */
    private MeetingRoomPresenter presenter;
    private final DbHelper cache;

    public MeetingRoomInteractorImpl(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    public ResponseLogin currentLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        ResponseLogin response = currentLogin();
        // Without a login, nothing is sent and no progress is shown.
        if (response != null) {
            String request = RequestBuilder.buildInvitationRequest(
                    response.getSessionId(), room.getId(), "", ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            );
            Bundle bundle = new Bundle();
            bundle.putSerializable("MeetingRoom", room);
            bundle.putString("user_id", response.getId());
            if (presenter != null) {
                this.presenter.showProgress(AppSession.getSessionString("PROGRESS_JOIN"));
            }
            // onDtoBundle reads the room and user id back from this bundle.
            DtoBundleApi.load(request, bundle, this);
        }
    }

    @Override
    public void onDtoBundle(BaseDto dto, Bundle bundle) {
        if (presenter != null) {
            // A non-OK status still ends loading, but it opens nothing and leaves the cache entry
            // in place.
            if (dto.isStatusOk()) {
                MeetingRoom room = (MeetingRoom) bundle.getSerializable("MeetingRoom");
                cache.removeValue(CacheKeys.meetingRoomMsgOutKey(bundle.getString("user_id"), room.getId()));
                presenter.openRoom(room);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(MeetingRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException e) {
        if (this.presenter != null) {
            this.presenter.errorService(e);
            this.presenter.finishLoading();
        }
    }

    @Override
    public ResponseMeetinRoomWall loadWall(String category) {
        ResponseLogin response = currentLogin();
        // Stays null when there is no login or when parsing the cached text throws.
        ResponseMeetinRoomWall wall = null;
        if (response != null) {
            String cached = cache.getValue(CacheKeys.meetingRoomWallKey(category, response.getId()));
            try {
                wall = JsonResponseParser.parseMeetingRoomWall(cached);
            } catch (HappyException e) {
                AppLogger.logException("MeetingRoomWallInteractor", "json parse", e);
            }
            String request = RequestBuilder.buildCategoryVersionRequest(
                    response.getSessionId(), category, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            );
            Bundle bundle = new Bundle();
            bundle.putString("cache", cached);
            bundle.putString("category", category);
            // Progress shows only when there is no cached text, so a cached wall appears with no
            // loading indicator while the refresh runs.
            if (presenter != null && TextUtils.isEmpty(cached)) {
                this.presenter.showProgress(AppSession.getSessionString("LOADING"));
            }
            MeetingRoomWallApi.load(request, bundle, this);
        }
        return wall;
    }

    @Override
    public void onWall(ResponseMeetinRoomWall wall, Bundle bundle, String cacheStringResult) {
        if (this.presenter != null) {
            // The cached text that went out with the request. If the server returns the same
            // string, nothing is written or redrawn and only finishLoading runs.
            String cache = bundle.getString("cache");
            // Only store and show the wall when it differs from the cached copy
            if (!cacheStringResult.equals(cache)) {
                ResponseLogin response = currentLogin();
                // If the login is gone by the time the answer arrives, the wall is neither stored
                // nor shown.
                if (response != null) {
                    this.cache.putValue(CacheKeys.meetingRoomWallKey(bundle.getString("category"), response.getId()), cacheStringResult);
                    this.presenter.showWall(wall);
                }
            }
            // Once a presenter is set, loading ends whether or not the wall changed.
            this.presenter.finishLoading();
        }
    }
}
