/*
 * Serves the groups screen from a local cache and the network, and acts as the callback for every
 * request it starts, forwarding outcomes to the presenter stored by setPresenter. getGroups and
 * getChats return the cached JSON parsed straight away and also start a network refresh. The
 * cached string travels in the request extras, so the load callbacks store and redisplay only
 * responses that differ from it. The other methods build a request from the current login's
 * session id, app version and language, and pass it to a specific API class. Every callback
 * ignores results while no presenter is set, and most request methods do nothing without a
 * logged-in user.
 */
package app.areas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import api.request.CompanyAreaBundleRequest;
import api.request.CompanyAreaRequest2;
import api.request.PersonalGroupsApi;
import api.request.PersonalGroupsRequest;

import app.groups.AreaSelectionPresenter;
import app.network.calls.MeetingRoomApi;
import app.network.calls.ProfileApi;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class PersonalGroupsInteractorImpl implements PersonalGroupsInteractor, PersonalGroupsApi.PersonalGroupsCallback,
        app.chat.api.PersonalGroupsApi.GroupsCallback, CompanyAreaBundleRequest.CompanyAreaBundleCallback,
        CompanyAreaRequest2.CompanyAreaCallback, PersonalGroupsRequest.PersonalGroupsCallback, ProfileApi.ProfileCallback, MeetingRoomApi.MeetingRoomCallback {
    private final Activity activity;
    /**
     * Holds the presenter, not a view. It is null until setPresenter runs, and each callback
     * checks it.
     */
    private PersonalGroupsPresenter view;
    /**
     * Key-value store holding raw JSON for each user's groups and chats, plus per-area entries
     * that leaveGroup removes.
     */
    private final DbHelper cache;

    public PersonalGroupsInteractorImpl(Activity activity){
        this.activity = activity;
        cache = DbHelper.getInstance(activity);
    }

    @Override
    public void onCompanyAreaBundle(CompanyArea group, Bundle extras) {
        if (view != null && group != null) {
            view.onAreaAdded(group);
        }
    }

    @Override
    public void onProfile(BaseDto userDto) {
        if (view != null) {
            view.hideProgress();
            view.finishLoading();
        }
    }

    @Override
    public void leaveGroup(CompanyArea area) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildMeetingRoomRequest(user.getSessionId(), area.getId(),
                    ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            if (view != null) {
                view.showMessage(AppSession.getSessionString("LEAVING"));
            }
            ProfileApi.load(request, this);
            // The cached area entry is removed right after the request is sent, without waiting
            // for the server's answer.
            cache.removeValue(CacheKeys.areaKey(area.getId() , user.getId()));
        }
    }

    @Override
    public void deleteConversation(String conversationId) {
        ResponseLogin user = getUserData();
        String request = RequestBuilder.buildMeetingRoomVersionRequest(user.getSessionId(), conversationId,
                ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

        MeetingRoomApi.load(request, null, this);
    }

    @Override
    public void onError(HappyException e) {
        if (view != null) {
            view.onError(e);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public ResponsePersonalGroups getGroups() {
        ResponseLogin userData = getUserData();
        ResponsePersonalGroups result = null;
        if (userData != null) {
            String cachedAreaResponse = cache.getValue(CacheKeys.personalGroupsKey(userData.getId()));
            try {
                // If parsing throws HappyException it is only logged and result stays null; the
                // network fetch below still runs.
                result = JsonResponseParser.parsePersonalGroups(cachedAreaResponse);
            } catch (HappyException e) {
                AppLogger.logException("PersonalGroupsInteractor", "json parse", e);
            }
            String request = RequestBuilder.buildBareRequest(userData.getSessionId(),
                    ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            // The loading message appears only when nothing is cached, so a cached list is shown
            // without it.
            if (this.view != null && TextUtils.isEmpty(cachedAreaResponse)) {
                view.showMessage(AppSession.getSessionString("LOADING"));
            }
            Bundle extra = new Bundle();
            // The cached string rides along in the extras so the callback can compare it with the
            // fresh JSON.
            extra.putString("cache", cachedAreaResponse);
            PersonalGroupsApi.fetchPersonalGroups(request, extra, this);
        }
        return result;
    }

    @Override
    public ResponsePersonalGroups getChats() {
        ResponseLogin userData = getUserData();
        ResponsePersonalGroups result = null;
        if (userData != null) {
            // Chats use their own key (the groups key plus ".chats"), a different parser and a
            // different API, but the same flow as getGroups.
            String cachedAreaResponse = cache.getValue(chatsKey(userData));
            try {
                result = JsonResponseParser.parseCompanyAreasGroups(cachedAreaResponse);
            } catch (HappyException e) {
                AppLogger.logException("PersonalGroupsInteractor", "json parse", e);
            }
            String request = RequestBuilder.buildBareRequest(userData.getSessionId(),
                    ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            if (this.view != null && TextUtils.isEmpty(cachedAreaResponse)) {
                view.showMessage(AppSession.getSessionString("LOADING"));
            }
            Bundle extra = new Bundle();
            extra.putString("cache", cachedAreaResponse);
            app.chat.api.PersonalGroupsApi.fetchPersonalGroups(request, extra, this);
        }
        return result;
    }

    @Override
    public void onPersonalGroupsLoaded(ResponsePersonalGroups response, Bundle extras, String json) {
        if (view != null) {
            String cachedResponse = extras.getString("cache");
            if (!json.equals(cachedResponse)) {
                ResponseLogin userData = getUserData();
                if (userData != null) {
                    cache.putValue(CacheKeys.personalGroupsKey(userData.getId()), json);
                }
                view.showGroupList(response);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onGroupsLoaded(ResponsePersonalGroups response, Bundle extras, String json) {
        if (view != null) {
            String cachedResponse = extras.getString("cache");
            if (!json.equals(cachedResponse)) {
                ResponseLogin userData = getUserData();
                if (userData != null) {
                    cache.putValue(chatsKey(userData), json);
                }
                view.showGroupList(response);
            }
            view.onListUpdated();
            view.finishLoading();
        }
    }

    @Override
    public void onMeetingRoom(MeetingRoom room, Bundle extras) {
        if (view != null) {
            view.showMeetingRoom(room);
            view.finishLoading();
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea response) {
        if (view != null) {
            if (response != null) {
                view.onAreaUpdated(response);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onPersonalGroupsLoaded(ResponsePersonalGroups response) {
        if (view != null && !response.getGroups().isEmpty()) {
            view.showGroups(response.getGroups());
        }
    }

    @Override
    public void loadMeetingRoom(String areaId) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildAreaRequest(userData.getSessionId(), areaId,
                    ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            CompanyAreaBundleRequest.requestCompanyAreaBundle(request, null, this);
        }
    }

    @Override
    public void createConversation(ArrayList coworkers) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildGroupCreateRequest(userData.getSessionId(), false, 1, "", null,
                    "", coworkers, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            if (view != null) {
                view.showMessage(AppSession.getSessionString("CREATING_CHAT"));
            }
            CompanyAreaRequest2.fetchCompanyArea(request, this);
        }
    }

    @Override
    public void loadPage(int i) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildSearchLimitRequest(userData.getSessionId(), "", i,
                    ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            PersonalGroupsRequest.fetchPersonalGroups(request, false, this);
        }
    }

    @Override
    public void setPresenter(PersonalGroupsPresenter view) {
        this.view = view;
    }

    @Override
    public CompanyArea findArea(String areaId) {
        ResponseLogin userData = getUserData();
        CompanyArea area = null;
        if (userData != null && !TextUtils.isEmpty(areaId)) {
            AreaSelectionPresenter presenter = new AreaSelectionPresenter(activity, userData, null);
            area = presenter.findArea(areaId, 1550);
        }
        return area;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(activity);
    }

    /**
     * For a groups key K it yields "K.chats", keeping chats and groups in separate cache entries.
     */
    public static String chatsKey(ResponseLogin userData) {
        return CacheKeys.personalGroupsKey(userData.getId()) + ".chats";
    }
}
