/*
 * Backs a profile screen. It reads cached JSON and settings from DbHelper, builds request strings
 * with RequestBuilder, and starts network requests with itself as the callback. It then forwards
 * the results to the ProfileView set by attachView. Each loading or sending method first needs a
 * logged-in user from ResponseLogin.getInstance and does nothing without one. Wall responses are
 * cached under the same advancedWallProfileKey that getStoredWall reads. attachView must run
 * before any callback that uses the view unchecked.
 */
package app.feed;

import api.request.ConfirmRequest;
import api.request.CompanyAreaRequest2;
import api.request.DtoRequest4;
import api.request.ProfileRequest2;
import api.request.VoidRequest;
import api.request.WallRequest;

import app.documentary.DocumentActionListener;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import ui.player.AutoplayState;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfilePresenter implements ProfileRepository,
        ProfileRequest2.ProfileCallback,
        WallRequest.WallCallback,
        AreaSelectionListener,
        CompanyAreaRequest2.CompanyAreaCallback,
        ConfirmRequest.ConfirmCallback,
        DtoRequest4.DtoCallback,
        DocumentActionListener, VoidRequest.VoidCallback {

    /**
     * Set by attachView; most callbacks check it for null, but onFilter, onDtoFailure and
     * openDocument do not.
     */
    private ProfileView view;
    /**
     * Used for the app version, the language, the DbHelper singleton and the logged-in user
     * lookup.
     */
    private final Context context;
    /**
     * A shared DbHelper singleton that holds every cached value this presenter reads or writes.
     */
    private final DbHelper storage;

    public ProfilePresenter(Context context) {
        this.context = context;
        this.storage = DbHelper.getInstance(context);
    }

    @Override
    public void attachView(ProfileView view) {
        // There is no separate detach. Passing null turns the view-guarded callbacks into no-ops.
        this.view = view;
    }

    @Override
    public ResponseLogin getUserData() {
        // Null means no user is logged in. Most methods below check for this and then do nothing.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void saveToken(String token) {
        // Stored under one fixed key, so each call replaces the previous token.
        storage.putValue(CacheKeys.currentSessionKey(), token);
    }

    @Override
    public String buildUrl(String endpoint) {
        // Looks up, rather than builds, the value cached under urlMetasKey(endpoint).
        return storage.getValue(CacheKeys.urlMetasKey(endpoint));
    }

    @Override
    public AutoplayState getDisplayOptions() {
        ResponseLogin response = getUserData();
        // Falls back to "1" when no user is logged in
        String draft = response != null ? storage.getValue(CacheKeys.autoplayStateKey(response.getId())) : "1";
        // getAutoplayState turns the stored string, or the fallback "1", into an AutoplayState.
        return AppUtils.getAutoplayState(draft);
    }

    @Override
    public void savePreference(String option, String autoplay) {
        // The autoplay argument is used as the storage key and option as the value stored under
        // it.
        storage.putValue(autoplay, option);
    }

    /**
     * Returns null when no user is logged in or when the cached JSON fails to parse. A parse
     * failure is logged, not thrown.
     */
    public ResponsePersonalGroups fetchPersonalGroups() {
        ResponsePersonalGroups groups = null;
        ResponseLogin response = getUserData();
        if (response != null) {
            String key = CacheKeys.personalGroupsKey(response.getId());
            String json = storage.getValue(key);
            try {
                groups = JsonResponseParser.parsePersonalGroups(json);
            } catch (HappyException e) {
                AppLogger.logException("ProfileInteractor", "json parse", e);
            }
        }
        return groups;
    }

    /**
     * The LOADING message appears only when visible is true and a view is attached. The response
     * comes back to this presenter through ProfileRequest2's callback.
     */
    public void loadPosts(String userId, String version, boolean visible) {
        ResponseLogin response = getUserData();
        if (response != null) {
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String postRequest = RequestBuilder.buildAccessTokenRequest(userId, version, response.getSessionId(), appVersion, language);
            if (view != null && visible) {
                view.showMessage(AppSession.getSessionString("LOADING"));
            }
            ProfileRequest2.fetchProfile(postRequest, this);
        }
    }

    /**
     * lastId is sent as is, with 0 as the next request field. The Bundle travels with the request
     * and comes back in onWallLoaded. Its profile_id chooses the cache key there, and its
     * timestamp is read back out of the request string that was just built.
     */
    public void loadProfileWall(int lastId, boolean visible, String author) {
        ResponseLogin response = getUserData();
        if (response != null) {
            if (view != null && visible) {
                view.showMessage(AppSession.getSessionString("LOADING"));
            }
            String post = storage.getSubValue(response.getId());
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String wallRequest = RequestBuilder.buildUserCodePrivateRequest(response.getSessionId(),
                    post,
                    author,
                    lastId,
                    0,
                    appVersion,
                    language);
            Bundle data = new Bundle();
            data.putString("profile_id", author);
            data.putString("group", String.valueOf(-3));
            String timestamp = RequestBuilder.extractParam("timestamp", wallRequest);
            data.putString("timestamp", timestamp);
            WallRequest.fetchWall(wallRequest, data, this);
        }
    }

    public ArrayList getStoredWall(String value) {
        return storage.getWall(CacheKeys.advancedWallProfileKey(value));
    }

    /**
     * Sends a user-id request through the same ProfileRequest2.fetchProfile path as loadPosts, so
     * the response is handled the same way.
     */
    public void loadComments(String id, boolean visible) {
        ResponseLogin response = getUserData();
        if (response != null) {
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String userRequest = RequestBuilder.buildUserIdRequest(id, response.getSessionId(), appVersion, language);
            if (view != null && visible) {
                view.showMessage(AppSession.getSessionString("LOADING"));
            }
            ProfileRequest2.fetchProfile(userRequest, this);
        }
    }

    /**
     * Reads the locally stored JSON for the id. A parse failure is ignored and gives null.
     */
    public ResponseProfile loadProfile(String id) {
        String profileStored = storage.getLocalValue(id);
        ResponseProfile profile = null;
        try {
            profile = JsonResponseParser.parseProfileData(profileStored);
        } catch (HappyException e) {
        }
        return profile;
    }

    /**
     * Needs both a user and an attached view. The group-create request lists one contact, and its
     * result arrives in onCompanyAreaLoaded.
     */
    public void createChat(String userId) {
        ResponseLogin userData = getUserData();
        if (userData != null && view != null) {
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            ArrayList contacts = new ArrayList();
            contacts.add(userId);
            String postRequest = RequestBuilder.buildGroupCreateRequest(userData.getSessionId(), false, 1, "", null, "", contacts, appVersion, language);
            if (view != null) {
                view.showMessage(AppSession.getSessionString("CREATING_CHAT"));
            }
            CompanyAreaRequest2.fetchCompanyArea(postRequest, this);
        }
    }

    public void onProfileLoaded(ResponseProfile profile, String json) {
        if (view != null) {
            // The raw JSON is cached under profileKey of the parsed id before the profile is
            // shown. Only the null branch calls finishLoading here.
            if (profile != null) {
                storage.putValue(CacheKeys.profileKey(profile.getId()), json);
                view.showProfile(profile);
            } else {
                view.finishLoading();
                view.showNoProfile();
            }
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    public void submitVote(String userLogin, Vote option) {
        ResponseLogin response = getUserData();
        if (response != null && view != null) {
            String cleanId = null;
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            // Only anonymous votes include the stored sub-value for the user id. Other votes send
            // null there. The result arrives in onDtoSuccess or onDtoFailure.
            if (option.isAnnonymous()) {
                cleanId = storage.getSubValue(response.getId());
            }
            String voteRequest = RequestBuilder.buildVotePostRequest(response.getSessionId(), userLogin, option.getValue(), cleanId, appVersion, language);
            if (view != null) {
                view.showMessage(AppSession.getSessionString("SENDING"));
            }
            DtoRequest4.fetchDto(voteRequest, this);
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea area) {
        // An area is shown only if it is non-null, but loading is finished either way while a view
        // is attached.
        if (view != null) {
            if (area != null) view.showAreaDetail(area);
            view.finishLoading();
        }
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea area, boolean visible, Coworker coworker) {
    }

    @Override
    public void onDtoSuccess(BaseDto dto) {
        if (view != null) {
            view.setRefreshing(false);
            view.finishLoading();
        }
    }

    @Override
    public void onError(HappyException e) {
        this.failureCall(e);
    }

    @Override
    public void toggleLike(Story item, boolean liked) {
        ResponseLogin response = getUserData();
        if (response != null) {
            String userId = response.getId();
            String token = response.getSessionId();
            String likeRequest;
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            // Only events with a nonzero idEventDate send the event flag and the date. For
            // example, idEventDate 42 is sent as "42", and any other item sends false and "".
            // liked maps to 1 or 0.
            if (item.isEvent() && item.getIdEventDate() != 0) {
                likeRequest = RequestBuilder.buildPostLikeRequest(token, userId, item.getId(), liked ? 1 : 0, item.isEvent(), String.valueOf(item.getIdEventDate()), appVersion, language);
            } else {
                likeRequest = RequestBuilder.buildPostLikeRequest(token, userId, item.getId(), liked ? 1 : 0, false, "", appVersion, language);
            }
            VoidRequest.fetchVoid(likeRequest, this);
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFilter(String message) {
        view.errorService(new HappyException(message));
    }

    @Override
    public void onDtoFailure(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void onError2(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void onWallLoaded(ResponseWall response, Bundle data, String wall) {
        if (view != null) {
            if (response != null) {
                ArrayList<Story> updateList = response.getFilteredWall();
                if (updateList != null) {
                    String key = CacheKeys.advancedWallProfileKey(data.getString("profile_id", ""));
                    storage.putValue(key, wall);
                    view.showWall(updateList);
                }
            }
            view.finishLoading();
        }
    }

    @Override
    public HashMap getAreasMap() {
        HashMap areas = new HashMap();
        ResponseLogin userData = getUserData();
        if (userData != null) {
            for (CompanyArea area : userData.getCompany().getAreas()) {
                areas.put(area.getId(), area);
            }

            String key = CacheKeys.personalGroupsKey(userData.getId());
            String json = storage.getValue(key);
            ResponsePersonalGroups groups = null;
            if (json != null) {
                try {
                    groups = JsonResponseParser.parsePersonalGroups(json);
                } catch (HappyException e) {
                }
                if (groups != null) {
                    ArrayList<CompanyArea> personalGroups = groups.getGroups();
                    for (CompanyArea area : personalGroups) {
                        areas.put(area.getId(), area);
                    }
                }
            }
        }
        return areas;
    }

    @Override
    public HashMap getCategoriesMap() {
        HashMap categories = new HashMap();
        ResponseLogin userData = getUserData();
        if (userData != null) {
            categories = userData.getCompany().getMapCategories();
            ResponsePersonalGroups groups = fetchPersonalGroups();
            if (groups != null) {
                HashMap personal = groups.getCategoryMap();
                if (personal != null) categories.putAll(personal);
            }
        }
        return categories;
    }

    @Override
    public HashMap getCategoryTypesMap() {
        // Returns an empty map when no user is logged in.
        HashMap backMap = new HashMap();
        ResponseLogin userData = getUserData();
        if (userData != null) {
            backMap = userData.getCompany().getMapCategoriesTypes();
        }
        return backMap;
    }

    public ArrayList getStoredList() {
        // The sessions list key holds a string of ids that storage.getLogins turns into the stored
        // logins.
        String key = CacheKeys.sessionsListKey();
        String ids = storage.getValue(key);
        return storage.getLogins(ids);
    }

    @Override
    public void openDocument(Document doc) {
        // FileDownloader gets this presenter as its listener, and the download begins only after
        // its storage check.
        FileDownloader downloader = new FileDownloader(view.getActivity(), doc, this, 100);
        downloader.checkStorageAndDownload();
    }

    @Override
    public void onOpenDocument(Document doc) {
    }

    @Override
    public void onSelectDocument(Document doc) {
    }

    @Override
    public void sendMessage(String voteRequest, String contactId) {
        ResponseLogin response = getUserData();
        if (response != null && view != null) {
            String key = response.getSessionId();
            String appVersion = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String optionRequest = RequestBuilder.buildPostOptionRequest(key, voteRequest, contactId, appVersion, language);
            if (view != null) {
                view.showMessage(AppSession.getSessionString("SENDING"));
            }
            ConfirmRequest.confirm(optionRequest, this);
        }
    }

    /**
     * A confirmed send clears the wall and stops the loading indicator.
     */
    public void onConfirmed() {
        if (view != null) {
            view.clearWall();
            view.finishLoading();
        }
    }

    @Override
    public ResponseClientCode getClientCode(String value) {
        ResponseClientCode response = null;
        String key = CacheKeys.clientCodeKey(value);
        String json = storage.getValue(key);
        try {
            response = JsonResponseParser.parseClientCode(json);
        } catch (HappyException e) {
        }
        return response;
    }

    @Override
    public void onAreaChosen(CompanyArea area, boolean visible, boolean choosen, boolean groups) {
        if (view != null) {
            view.showArea(area, choosen, visible, groups);
        }
    }

    @Override
    public void openChat(String areaId) {
        ResponseLogin userData = getUserData();
        if (userData != null && view != null) {
            AreaSelectionPresenter presenter = new AreaSelectionPresenter(view.getActivity(), userData, this);
            presenter.reloadArea(areaId, true, false, false, 1555);
        }
    }

    @Override
    public CompanyArea getGroup(int request) {
        CompanyArea backArea = null;
        ResponseLogin userData = getUserData();
        if (userData != null && view != null) {
            AreaSelectionPresenter presenter = new AreaSelectionPresenter(view.getActivity(), userData, this);
            backArea = presenter.getArea(String.valueOf(request), false, true, true, 1550);
        }
        return backArea;
    }
}
