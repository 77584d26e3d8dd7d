/*
 * Serves the wall screen in two steps: a load or refresh call parses the stored JSON for the
 * group, category and user and returns it straight away, or an empty wall if parsing fails, then
 * sends a request whose Bundle carries that stored string. Only a reply that differs from the
 * stored copy, or arrives when none was sent, is written back and drawn, while each wall reply
 * ends the loading indicators. The send methods show a loading message first and rely on a success
 * or failure callback to call finishLoading. Most of the remaining methods answer from the
 * logged-in user and the key-value cache, returning null, false or empty values when no user is
 * available.
 */
package app.wall;

import api.request.ConfirmRequest;
import api.request.DtoRequest4;
import api.request.GuardedBundleRequest;
import api.request.ListWithBundleRequest;
import api.request.VoidRequest;
import api.request.BannerVisitRequest;
import api.request.WallRequest;
import api.request.WallRequest2;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import app.event.EventSummaryLoader;
import app.documentary.DocumentActionListener;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import ui.player.AutoplayState;
import app.preferences.AppPreferences;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.storage3.DocumentStorageController;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the wall screen. It reads cached JSON from DbHelper, starts network requests and
 * receives their results through the callback interfaces it implements. Every callback checks
 * view for null first, so a reply that arrives before attachView is dropped quietly.
 */
class WallPresenterImpl implements WallPresenter, WallRequest2.WallCallback, WallRequest.WallCallback, ConfirmRequest.ConfirmCallback, EventSummaryLoader.EventSummaryCallback, DtoRequest4.DtoCallback,
        GuardedBundleRequest.GuardedBundleCallback, DocumentActionListener, AreaSelectionListener, ListWithBundleRequest.ListBundleCallback, VoidRequest.VoidCallback {
    /**
     * Used for the database helper, the power service, the package name, and the version code and
     * language appended to each request.
     */
    private final Context context;
    /**
     * Every cache read and write in this class goes through this helper, taken from
     * DbHelper.getInstance in the constructor.
     */
    private final DbHelper dbHelper;
    /**
     * Null until attachView is called; getAreaById and openDocument dereference it, so they need a
     * view attached first.
     */
    private WallView view;
    /**
     * Set to the page argument by loadWall and refreshWall, returned by getCurrentPage, and
     * compared with 20 in onWallLoaded to decide whether a reply is cached.
     */
    private int currentPage = 0;

    public WallPresenterImpl(Context c) {
        context = c;
        dbHelper = DbHelper.getInstance(context);
    }

    @Override
    public void attachView(WallView v) {
        view = v;
    }

    /**
     * Returns null when no user is logged in or when the cached personal-groups JSON under the
     * user's key fails to parse, since the HappyException is swallowed.
     */
    private ResponsePersonalGroups getPersonalGroups() {
        ResponsePersonalGroups groups = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            String groupsString = dbHelper.getValue(CacheKeys.personalGroupsKey(user.getId()));
            try {
                groups = JsonResponseParser.parsePersonalGroups(groupsString);
            } catch (HappyException e) {
            }
        }
        return groups;
    }

    /**
     * Without a user the fixed string "1" is passed to AppUtils.getAutoplayState; with one, the
     * value cached under the user's autoplay key replaces it.
     */
    @Override
    public AutoplayState getPreferredFormat() {
        ResponseLogin user = getUserData();
        String format = "1";
        if (user != null) {
            format = dbHelper.getValue(CacheKeys.autoplayStateKey(user.getId()));
        }
        return AppUtils.getAutoplayState(format);
    }

    /**
     * Fetched anew from ResponseLogin on every call and never kept in a field; callers in this
     * class test it for null before use.
     */
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public boolean isInteractiveEnabled2() {
        ResponseLogin user = getUserData();
        // The && stops before getConfig when there is no user, so a missing login gives false
        // instead of an exception.
        return user != null && user.getConfig().isInteractiveEnabled();
    }

    /**
     * Maps each area id to its CompanyArea: the company's area tree is flattened first, then the
     * user's personal groups are added, so a group whose id is already present replaces that
     * company area. Example: company area 1 holding area 2, which holds area 3, gives keys 1, 2
     * and 3; a personal group with id 2 then overwrites key 2. With no user the map is empty.
     */
    @Override
    public HashMap getAreasMap() {
        HashMap areas = new HashMap<>();
        ResponseLogin user = getUserData();
        if (user != null) {
            List<CompanyArea> listAreas = user.getCompany().getAreas();
            for (CompanyArea area : listAreas) {
                addAreasToMap(areas, area);
            }

            // Parsing is skipped when nothing is cached under the key, and a parse failure leaves
            // groups null, so only the company areas are returned in both cases.
            String groupsString = dbHelper.getValue(CacheKeys.personalGroupsKey(user.getId()));
            if (groupsString != null) {
                ResponsePersonalGroups groups = null;
                try {
                    groups = JsonResponseParser.parsePersonalGroups(groupsString);
                } catch (HappyException e) {
                }
                if (groups != null) {
                    List<CompanyArea> groupAreas = groups.getGroups();
                    for (CompanyArea area : groupAreas) {
                        areas.put(area.getId(), area);
                    }
                }
            }
        }
        return areas;
    }

    /**
     * Depth-first: a parent is put before its sub-areas, recursion stops at an area whose sub-area
     * list is null, and a repeated id keeps the last area visited.
     */
    private void addAreasToMap(HashMap areas, CompanyArea area) {
        areas.put(area.getId(), area);
        if (area.getAreas() != null) {
            for (CompanyArea subArea : area.getAreas()) {
                addAreasToMap(areas, subArea);
            }
        }
    }

    /**
     * Starts from the map returned by the company's getMapCategories and adds the personal-group
     * categories with putAll, which replaces any entry with the same key; missing groups or a null
     * group map leave the company categories as they are. With no user the fresh empty map is
     * returned.
     */
    @Override
    public HashMap getCategoriesMap() {
        HashMap categories = new HashMap<>();
        ResponseLogin user = getUserData();
        if (user != null) {
            categories = user.getCompany().getMapCategories();
            ResponsePersonalGroups personalGroups = getPersonalGroups();
            if (personalGroups != null) {
                HashMap groupCategories = personalGroups.getCategoryMap();
                if (groupCategories != null) {
                    categories.putAll(groupCategories);
                }
            }
        }
        return categories;
    }

    /**
     * Builds a new AreaSelectionPresenter on each call, with this presenter as its
     * AreaSelectionListener, and passes the id as a string made with id + "". Needs an attached
     * view for its activity.
     */
    @Override
    public CompanyArea getAreaById(int id) {
        if (getUserData() != null) {
            AreaSelectionPresenter presenter = new AreaSelectionPresenter(view.getActivity(), getUserData(), this);
            return presenter.getArea(id + "", false, true, true, 1550);
        } else {
            return null;
        }
    }

    /**
     * Reads the preview stored under the url's meta key without checking for a user; null comes
     * back when nothing parses.
     */
    @Override
    public ResponsePreview getPreview(String url) {
        ResponsePreview preview = null;
        String previewString = dbHelper.getValue(CacheKeys.urlMetasKey(url));
        try {
            preview = JsonResponseParser.parsePreview(previewString);
        } catch (HappyException e) {
        }
        return preview;
    }

    /**
     * Builds the visit query and hands it to BannerVisitRequest without a callback, so no reply or
     * error reaches the view; without a user nothing is sent.
     */
    @Override
    public void markBannerAsRead(Banner banner) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String query = RequestBuilder.buildBannerRequest(user.getSessionId(), banner.getId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            BannerVisitRequest.logBannerVisit(query);
        }
    }

    /**
     * Despite its name this only sets a flag through markFlag; isCacheValid is the method that
     * reads flags back, through isFlagUnset.
     */
    @Override
    public void removeCache(String markName) {
        dbHelper.markFlag(markName);
    }

    /**
     * Shows the deleting message, then sends the request with the list position stored under
     * KEY_POSITION; onDtoWithBundle reads that key back to tell the view which row to remove.
     * Without a user nothing is sent.
     */
    @Override
    public void deleteStory(String storyId, int scope, int position) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String endpoint = RequestBuilder.buildDestinationRequest(user.getSessionId(), storyId, scope, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("DELETING"));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION", position);
            GuardedBundleRequest.execute(endpoint, bundle, this);
        }
    }

    /**
     * Strips the mood entry from the stored wall for this group and category; malformed JSON or a
     * missing "response" object throws JSONException, which is swallowed, leaving the entry
     * unchanged.
     */
    @Override
    public void removeMoodFromCache(String group, String category) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = CacheKeys.advancedWallKey(group, category, user.getId());
            // The wall is read with getMixedValue and written back under advancedWallKey, the key
            // getMixedValue reads, so the same entry is replaced.
            String response = dbHelper.getMixedValue(group, category, user.getId());
            try {
                JSONObject json = new JSONObject(response);
                JSONObject object = json.getJSONObject("response");
                // remove on an absent key does nothing, so running this twice writes the same JSON
                // back.
                object.remove("mood");
                dbHelper.putValue(key, json.toString());
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void setWalkthroughSeen() {
        String key = CacheKeys.hideHelpKey();
        // Stores the text "true" under hideHelpKey, since putValue takes strings.
        dbHelper.putValue(key, "true");
    }

    /**
     * True only when both hold: the key's flag is still unset and the helper reports a first run.
     * Example: flag unset and first run gives true; flag unset but not first run gives false; a
     * set flag gives false without asking isFirstRun.
     */
    @Override
    public boolean isCacheValid(String key) {
        boolean isValid = false;
        if (dbHelper.isFlagUnset(key)) {
            isValid = dbHelper.isFirstRun();
        }
        return isValid;
    }

    /**
     * Keeps, in input order, each banner for which AppPreferences.isBannerShown is false; an empty
     * list gives an empty list. The raw list is read as ArrayList<Banner>, so each element must be
     * a Banner.
     */
    @Override
    public ArrayList filterHiddenBanners(ArrayList banners) {
        ArrayList<Banner> filtered = new ArrayList<>();
        ArrayList<Banner> list = banners;
        for (Banner banner : list) {
            if (!AppPreferences.isBannerShown(banner.getId())) {
                filtered.add(banner);
            }
        }
        return filtered;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Both conditions must hold: ContextUtils reports a store install and the stored "update_app"
     * flag is true.
     */
    @Override
    public boolean isUpdateRequired() {
        return ContextUtils.isInstalledFromPlayStore(context)
                && AppPreferences.loadBoolean("update_app");
    }

    /**
     * True only for a logged-in user whose id ServerExperiments whitelists and whose package the
     * system is not exempting from battery optimizations; every other case gives false.
     */
    @Override
    public boolean isBatteryOptimized() {
        boolean optimized = false;
        ResponseLogin user = getUserData();
        if (user != null) {
            boolean appInstanceWhiteListed = ServerExperiments.getInstace(context).getWhitelist(user.getId());
            if (appInstanceWhiteListed) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                String packageName = context.getPackageName();
                optimized = !powerManager.isIgnoringBatteryOptimizations(packageName);
            }
        }
        return optimized;
    }

    /**
     * Returns null without a user; otherwise returns at once the wall parsed from
     * getComposedValue, or an empty wall when that fails, and sends a request only if a client
     * code is cached. Example: with no client code stored, the caller gets the cached stories and
     * no request is made.
     */
    @Override
    public ResponseWall loadWall(String group, String category, int page, boolean reload, boolean showProgress) {
        currentPage = page;
        ResponseWall wall = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            String homeOnCache = dbHelper.getComposedValue(group, category, user.getId());
            try {
                wall = JsonResponseParser.parseWall(homeOnCache);
            } catch (HappyException e) {
            }
            if (wall == null) {
                wall = new ResponseWall();
                wall.setWall(new ArrayList<Story>());
            }

            ResponseClientCode clientCode = getClientCode();
            if (clientCode != null) {
                // The reload flag travels as 1 or 0.
                String endpoint = RequestBuilder.buildCategoryListRequest(category, String.valueOf(clientCode.getClientId()), group, page, reload ? 1 : 0, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
                if (view != null && showProgress) {
                    view.showLoadingMessage(AppSession.getSessionString("LOADING"));
                }
                // These four keys are the ones onWallLoaded2 reads back: the cached string to
                // compare against, and the parts of the key the new reply is stored under.
                Bundle bundle = new Bundle();
                bundle.putString("cache", homeOnCache);
                bundle.putString("group", group);
                bundle.putString("category", category);
                bundle.putString("user_id", user.getId());
                WallRequest2.requestWall(endpoint, bundle, this);
            }
        }
        return wall;
    }

    /**
     * Same shape as loadWall, but reads getMixedValue and sends only when the stored "do_login"
     * flag is true; without it the cached wall is returned and nothing is requested. category must
     * not be null, as equals is called on it.
     */
    @Override
    public ResponseWall refreshWall(String group, String category, int page, boolean reload, boolean showProgress) {
        currentPage = page;
        ResponseWall wall = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            String homeOnCache = dbHelper.getMixedValue(group, category, user.getId());
            try {
                wall = JsonResponseParser.parseWall(homeOnCache);
            } catch (HappyException e) {
            }

            if (wall == null) {
                wall = new ResponseWall();
                wall.setWall(new ArrayList<Story>());
            }

            if (AppPreferences.loadBoolean("do_login")) {
                String userCode = getUserIdHash();
                String endpoint;
                // categories -2 and -11 use their own endpoints
                if (category.equals(String.valueOf(-2))) {
                    endpoint = RequestBuilder.buildFollowerRequest(user.getSessionId(), userCode, user.getId(), page, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
                } else if (category.equals(String.valueOf(-11))) {
                    // Example: category "-11" sends the private request with a fixed 1 in the
                    // place where the other group request passes reload.
                    endpoint = RequestBuilder.buildUserCodePrivateRequest(user.getSessionId(), userCode, user.getId(), page, 1, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
                } else {
                    endpoint = RequestBuilder.buildUserCodeGroupingRequest(user.getSessionId(), userCode, category, page, group, reload ? 1 : 0, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
                }
                if (view != null) {
                    // With nothing cached the returned wall is empty, so the loading message is
                    // always shown then; with a cache it appears only when showProgress asks for
                    // it.
                    if (TextUtils.isEmpty(homeOnCache) || showProgress) {
                        view.showLoadingMessage(AppSession.getSessionString("LOADING"));
                    }
                }
                Bundle params = new Bundle();
                params.putString("cache", homeOnCache);
                params.putString("group", group);
                params.putString("category", category);
                params.putString("user_id", user.getId());
                // The timestamp is read from the built endpoint, so the callback bundle carries
                // the same value the request was sent with.
                String timestamp = RequestBuilder.extractParam("timestamp", endpoint);
                params.putString("timestamp", timestamp);
                WallRequest.fetchWall(endpoint, params, this);
            }
        }
        return wall;
    }

    /**
     * Shows the sending message and posts the text for the story; the reply comes back to this
     * presenter as its ConfirmCallback.
     */
    @Override
    public void sendStoryComment(String storyId, String comment, boolean stories, boolean log) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String endpoint = RequestBuilder.buildPostOptionRequest(user.getSessionId(), storyId, comment, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            ConfirmRequest.confirm(endpoint, this);
        }
    }

    /**
     * The three ints go to buildEventStateRequest in the order received; the reply comes back to
     * this presenter as its EventSummaryCallback.
     */
    @Override
    public void sendRating(int storyId, int scope, int rating) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String endpoint = RequestBuilder.buildEventStateRequest(user.getSessionId(), storyId, scope, rating, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            EventSummaryLoader.load(endpoint, this);
        }
    }

    @Override
    public void setEventAttendance(Story story, boolean confirmed) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String endpoint;
            // Only an event with a nonzero date id sends isEvent true and that id as a string;
            // anything else sends false and an empty date. Example: an event whose date id is 0 is
            // posted like an ordinary like.
            if (story.isEvent() && story.getIdEventDate() != 0) {
                int confirmation = confirmed ? 1 : 0;
                endpoint = RequestBuilder.buildPostLikeRequest(user.getSessionId(), user.getId(), story.getId(),
                        confirmation, story.isEvent(), String.valueOf(story.getIdEventDate()), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            } else {
                endpoint = RequestBuilder.buildPostLikeRequest(user.getSessionId(), user.getId(), story.getId(),
                        confirmed ? 1 : 0, false, "", ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            }

            // No loading message is shown for this request, unlike the other send methods.
            VoidRequest.fetchVoid(endpoint, this);
        }
    }

    /**
     * Needs an attached view, whose activity the FileDownloader uses; this presenter is passed as
     * its DocumentActionListener.
     */
    @Override
    public void openDocument(Document document) {
        FileDownloader fileDownloader = new FileDownloader(view.getActivity(), document, this, 100);
        fileDownloader.checkStorageAndDownload();
    }

    /**
     * Despite its name this asks DocumentStorageController whether the id is already among the
     * downloads; it checks no permission.
     */
    @Override
    public boolean hasPermission(String id) {
        return new DocumentStorageController(context).isInDownloads(id);
    }

    @Override
    public void onSelectDocument(Document document) {
    }

    @Override
    public void onOpenDocument(Document document) {
    }

    /**
     * The order is reversed: value comes first here but second in putValue.
     */
    @Override
    public void saveToCache(String value, String key) {
        dbHelper.putValue(key, value);
    }

    /**
     * Sends the query with a null bundle; onListWithBundle shows the returned polls when the list
     * is not empty. No loading message is shown first, yet finishLoading runs on the reply.
     */
    @Override
    public void requestHomeData() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String query = RequestBuilder.buildTextLimitRequest(user.getSessionId(), "", 8, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            ListWithBundleRequest.requestListWithBundle(query, null, this);
        }
    }

    @Override
    public void sendVote(String answerId, Vote vote) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // An anonymous vote attaches the value getSubValue holds for the user, the same one
            // getUserIdHash returns; a named vote passes null there.
            String endpoint = RequestBuilder.buildVotePostRequest(user.getSessionId(), answerId, vote.getValue(), vote.isAnnonymous() ? dbHelper.getSubValue(user.getId()) : null, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            DtoRequest4.fetchDto(endpoint, this);
        }
    }

    /**
     * Empty string without a user; otherwise whatever is cached under the user's filter key.
     */
    @Override
    public String getUserFilter() {
        String filter = "";
        ResponseLogin user = getUserData();
        if (user != null) {
            filter = dbHelper.getValue(CacheKeys.userFilterKey(user.getId()));
        }
        return filter;
    }

    /**
     * Returns "" without a user; refreshWall sends this as the user code in each endpoint it
     * builds.
     */
    public String getUserIdHash() {
        String userIdHash = "";
        ResponseLogin user = getUserData();
        if (user != null) {
            userIdHash = dbHelper.getSubValue(user.getId());
        }
        return userIdHash;
    }

    /**
     * Null without a user or when the cached client code fails to parse; loadWall then returns
     * only cached data.
     */
    public ResponseClientCode getClientCode() {
        ResponseClientCode code = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            String codeString = dbHelper.getValue(CacheKeys.clientCodeKey(user.getId()));
            try {
                code = JsonResponseParser.parseClientCode(codeString);
            } catch (HappyException e) {
            }
        }
        return code;
    }

    /**
     * Index 0 of the company's area list; null when there is no user or the list is null or empty.
     */
    @Override
    public CompanyArea getFirstArea() {
        CompanyArea firstArea = null;
        ResponseLogin user = getUserData();
        if (user != null && user.getCompany().getAreas() != null) {
            int size = user.getCompany().getAreas().size();
            if (size > 0) {
                firstArea = user.getCompany().getAreas().get(0);
            }
        }
        return firstArea;
    }

    /**
     * Reads the bundle loadWall builds. Only if no cache was sent or the new JSON differs from it
     * are the filtered stories stored under publicWallKey and then shown; a null story list skips
     * both. Example: sent cache "A" and reply "A" draw nothing, but the loading indicators are
     * still cleared.
     */
    @Override
    public void onWallLoaded2(ResponseWall response, Bundle bundle, String homeOnCache) {
        if (view != null) {
            String oldCache = bundle.getString("cache");
            if (TextUtils.isEmpty(oldCache) || !homeOnCache.equals(oldCache)) {
                ArrayList<Story> stories = response.getFilteredWall();
                if (stories != null) {
                    String key = CacheKeys.publicWallKey(bundle.getString("group"), bundle.getString("category"), bundle.getString("user_id"));
                    dbHelper.putValue(key, homeOnCache);
                    view.showWallList(stories);
                }
            }
            view.hideLoadingMore();
            view.finishLoading();
        }
    }

    /**
     * failureCall already reports the error and ends loading; hideAll then follows, so this path
     * clears more of the screen than other failures.
     */
    @Override
    public void onError2(HappyException error) {
        failureCall(error);
        if (view != null) {
            view.hideAll();
        }
    }

    public void onFailure2(HappyException e) {
    }

    /**
     * Same comparison as onWallLoaded2, but the whole response is shown rather than a filtered
     * list, and a null response only clears the loading indicators.
     */
    @Override
    public void onWallLoaded(ResponseWall response, Bundle bundle, String homeOnCache) {
        if (view != null) {
            String oldCache = bundle.getString("cache");
            if (TextUtils.isEmpty(oldCache) || !homeOnCache.equals(oldCache)) {
                if (response != null) {
                    // The reply is written to cache when it holds no more than the first page
                    // (20): the first load, or the refresh after a like of a wall shorter than a
                    // page, so the next answer is compared with what the rows show. Longer replies
                    // are shown but not cached.
                    if (currentPage <= 20) {
                        String key = CacheKeys.advancedWallKey(bundle.getString("group"), bundle.getString("category"), bundle.getString("user_id"));
                        dbHelper.putValue(key, homeOnCache);
                    }
                    view.showWall(response);
                }
            }
            view.hideLoadingMore();
            view.finishLoading();
        }
    }

    /**
     * Carries no data, so the view is only told to refresh.
     */
    @Override
    public void onSuccess() {
        if (view != null) {
            view.showRefresh();
        }
    }

    /**
     * Like the other callbacks, this one checks view for null.
     */
    @Override
    public void onError(HappyException error) {
        // Unlike failureCall, this reports the error without calling finishLoading.
        if (view != null) {
            view.errorService(error);
        }
    }

    /**
     * onConfirmed, onSummary and onDtoSuccess all refresh first, then end the loading message
     * their send method started.
     */
    @Override
    public void onConfirmed() {
        if (view != null) {
            view.refreshView();
            view.finishLoading();
        }
    }

    @Override
    public void onSummary(BaseDto dto) {
        if (view != null) {
            view.refreshView();
            view.finishLoading();
        }
    }

    @Override
    public void onDtoSuccess(BaseDto dto) {
        if (view != null) {
            view.refreshView();
            view.finishLoading();
        }
    }

    @Override
    public void onDtoFailure(HappyException error) {
        failureCall(error);
    }

    /**
     * Bundle.getInt yields 0 when KEY_POSITION is missing, so such a bundle reports row 0.
     */
    @Override
    public void onDtoWithBundle(BaseDto dto, Bundle params) {
        if (view != null) {
            int position = params.getInt("KEY_POSITION");
            view.onPositionRemoved(position);
            view.finishLoading();
        }
    }

    /**
     * Forwards the area and the last flag only; the two middle flags do not reach the view.
     */
    @Override
    public void onAreaChosen(CompanyArea area, boolean fields, boolean todo, boolean interactive) {
        if (view != null) {
            view.showArea(area, interactive);
        }
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea area, boolean fields, Coworker user) {
    }

    /**
     * An empty list draws nothing but still ends loading; list must not be null, as isEmpty is
     * called on it.
     */
    @Override
    public void onListWithBundle(ArrayList list, String fields, Bundle bundle) {
        if (view != null) {
            if (!list.isEmpty()) {
                view.showPolls(list);
            }
            view.finishLoading();
        }
    }

    /**
     * Wraps the message in a ServiceBadResponseException so the view reports it through
     * errorService like any other failure; loading is not ended here.
     */
    @Override
    public void onFilter(String message) {
        if (view != null) {
            ServiceBadResponseException exception = new ServiceBadResponseException(message);
            view.errorService(exception);
        }
    }

    /**
     * Shared failure path for onError2 and onDtoFailure: report the error, then end loading.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }
}
