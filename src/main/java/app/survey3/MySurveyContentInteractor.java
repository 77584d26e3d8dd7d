/*
 * Serves the survey screen's data: it reads the logged-in user from ResponseLogin and values from
 * the DbHelper cache, builds request strings with RequestBuilder, and fires list, vote, delete and
 * like requests whose callbacks it implements itself. Results flow back to the SurveyPresenter
 * given through setPresenter, and most callbacks skip their work while no presenter is set. Cached
 * JSON is keyed per user id through CacheKeys, and the cached survey list is compared with each
 * fresh response so an unchanged list is not shown again.
 */
package app.survey3;

import api.request.VoidRequest;
import api.request.DtoRequest4;
import api.request.GuardedBundleRequest;

import app.survey.RoomListLoader;

import android.content.Context;
import android.os.Bundle;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import ui.player.AutoplayState;

import app.documentary.DocumentActionListener;

import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import common.StringProvider;

class MySurveyContentInteractor implements SurveyContentInteractor, RoomListLoader.RoomListCallback, DtoRequest4.DtoCallback,
        DocumentActionListener, GuardedBundleRequest.GuardedBundleCallback, VoidRequest.VoidCallback {
    /**
     * Set after construction through setPresenter; downloadDocument, onError and onFilter call it
     * without a null check, so it must be set before those run.
     */
    private SurveyPresenter presenter;
    private final Context context;
    private final DbHelper cache;

    public MySurveyContentInteractor(Context context) {
        this.context = context;
        // DbHelper.getInstance returns the cache used for every read and write below.
        cache = DbHelper.getInstance(context);
    }

    @Override
    public String getUserKey() {
        ResponseLogin data = getUserData();
        // Returns the stored code for this user, or an empty string when nobody is logged in;
        // loadSurveys sends it with the list request, and sendVote reads the same value for
        // anonymous votes.
        return (data != null) ? cache.getSubValue(data.getId()) : "";
    }

    @Override
    public void saveKey(String key) {
        ResponseLogin data = getUserData();
        if (data != null) {
            // The key is written under userCodeKey(id), which getUserKey reads back through
            // getSubValue(id).
            cache.putValue(CacheKeys.userCodeKey(data.getId()), key);
        }
    }

    @Override
    public void deleteSurvey(String surveyId, int status, int position) {
        ResponseLogin data = getUserData();
        if (data != null) {
            final String request = RequestBuilder.buildDestinationRequest(data.getSessionId(), surveyId, status,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            );
            if (presenter != null) {
                presenter.startLoading(StringProvider.getString("DELETING"), false);
            }
            // The row position rides along in the bundle so onDtoWithBundle can remove that exact
            // row once the delete answers.
            final Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION", position);
            GuardedBundleRequest.execute(request, bundle, this);
        }
    }

    @Override
    public void setFavourite(Story story, boolean isFavourite) {
        ResponseLogin data = getUserData();
        if (data != null) {
            final String get = RequestBuilder.buildPostLikeRequest(data.getSessionId(), data.getId(), story.getId(),
                    (isFavourite ? 1 : 0), false, "",
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            );
            // The like request reports through VoidCallback, whose onSuccess does nothing here, so
            // the list is not refreshed after a like.
            VoidRequest.fetchVoid(get, this);
        }
    }

    @Override
    public void downloadDocument(Document document) {
        // Uses the presenter's activity, so setPresenter must have run first.
        FileDownloader downloader = new FileDownloader(presenter.getActivity(), document, this, 100);
        downloader.checkStorageAndDownload();
    }
    @Override
    public AutoplayState getMediaSettings() {
        ResponseLogin data = getUserData();
        // With no logged-in user the default "1" is passed to AppUtils.getAutoplayState instead of
        // a cached value.
        return AppUtils.getAutoplayState((data != null) ? cache.getValue(CacheKeys.autoplayStateKey(data.getId())) : "1");
    }
    @Override
    public void onDtoSuccess(BaseDto response) {
        if (presenter != null) {
            // Reached after sendVote's request: the list is reloaded before the loading overlay
            // closes.
            presenter.reload();
            presenter.finishLoading();
        }
    }

    @Override
    public void onDtoFailure(HappyException e) {
        failureCall(e);
    }

    @Override
    public void onDtoWithBundle(BaseDto response, Bundle bundle) {
        if (presenter != null) {
            presenter.removeItem(bundle.getInt("KEY_POSITION"));
            presenter.finishLoading();
        }
    }
    @Override
    public void onError(HappyException e) {
        // Forwards straight to the presenter without ending the loading state, unlike failureCall.
        presenter.errorService(e);
    }

    @Override
    public String getCached(String todayDate) {
        return cache.getValue(CacheKeys.urlMetasKey(todayDate));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void saveValue(String value, String key) {
        cache.putValue(key, value);
    }

    @Override
    public String getCachedUserData() {
        ResponseLogin data = getUserData();
        return (data != null) ? cache.getValue(CacheKeys.loginKey(data.getId())) : null;
    }

    @Override
    public void sendVote(String surveyId, Vote vote) {
        ResponseLogin userData = getUserData();
        if (userData != null && presenter != null ) {
            // Anonymous votes carry the user's stored code, the same value getUserKey returns;
            // other votes send null.
            final String annonKey = (vote.isAnnonymous()) ? cache.getSubValue(userData.getId()) : null;
            String get = RequestBuilder.buildVotePostRequest(userData.getSessionId(), surveyId, vote.getValue(), annonKey,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (presenter != null) {
                presenter.startLoading(StringProvider.getString("SENDING"), false);
            }
            DtoRequest4.fetchDto(get, this);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public HashMap getAreasMap() {
        // Company areas go in first and personal groups after them, so a personal group with the
        // same id replaces the company entry. A parse failure of the cached groups is ignored and
        // leaves only the company areas.
        HashMap map = new HashMap();
        ResponseLogin data = getUserData();
        if (data != null) {
            ArrayList<CompanyArea> internalGroup = data.getCompany().getAreas();
            for (CompanyArea area : internalGroup) {
                map.put(area.getId(), area);
            }
            final String cache = this.cache.getValue(CacheKeys.personalGroupsKey(data.getId()));
            if (cache != null) {
                ResponsePersonalGroups personalGroups = null;
                try {
                    personalGroups = JsonResponseParser.parsePersonalGroups(cache);
                } catch (HappyException ignore) {
                }
                if (personalGroups != null) {
                    ArrayList<CompanyArea> groups = personalGroups.getGroups();
                    for (CompanyArea area : groups) {
                        map.put(area.getId(), area);
                    }
                }
            }
        }
        return map;
    }

    @Override
    public ArrayList getSurveys(int storyType) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String cache = this.cache.getValue(CacheKeys.surveyListKey(String.valueOf(storyType), userData.getId()));
            try {
                // Returns null when no one is logged in or the cached JSON cannot be parsed; the
                // parse failure is logged.
                return JsonResponseParser.parseStoryList(cache);
            } catch (HappyException e) {
                AppLogger.logException("MySurveyContentInteractor", "json parse", e);
            }
        }
        return null;
    }

    @Override
    public HashMap getCategoriesMap() {
        HashMap categoryMap = new HashMap();
        ResponseLogin data = getUserData();
        if (data != null) {
            // Starts from the company's category map and merges personal group categories over it,
            // so those win on duplicate keys; with no logged-in user an empty map is returned.
            categoryMap = data.getCompany().getMapCategories();
            ResponsePersonalGroups groups = getPersonalGroups();
            if (groups != null) {
                final HashMap tempMap = groups.getCategoryMap();
                if (tempMap != null) {
                    categoryMap.putAll(tempMap);
                }
            }
        }
        return categoryMap;
    }

    @Override
    public void loadSurveys(int storyType, int offset, boolean showLoading) {
        final String annonKey = getUserKey();
        ResponseLogin data = getUserData();
        if (data != null) {
            final String request = RequestBuilder.buildListUserCodeRequest(data.getSessionId(), storyType, offset, annonKey,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            );
            // The currently cached raw list travels in the bundle with the offset and type, so
            // onListLoaded can tell whether the response changed and which cache entry to update.
            final String cache = this.cache.getValue(CacheKeys.surveyListKey(String.valueOf(storyType), data.getId()));
            if (presenter != null && showLoading) {
                presenter.startLoading(StringProvider.getString("LOADING"), false);
            }
            Bundle bundle =  new Bundle();
            bundle.putString("cache", cache);
            bundle.putInt("new_limit", offset);
            bundle.putInt("survey_type", storyType);
            RoomListLoader.fetchRoomList(request, bundle, this);
        }
    }

    @Override
    public void onFilter(String nextId) {
        // Turns nextId into a HappyException message and reports it as a service error.
        presenter.errorService(new HappyException(nextId));
    }

    @Override
    public void setPresenter(SurveyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onListLoaded(ArrayList storyList, Bundle bundle, String cache) {
        if (presenter != null) {
            // An unchanged response skips showSurveys and only ends loading; cache must be
            // non-null, since equals is called on it. On a first load the bundle's cache value is
            // null, so any response counts as new.
            if (!cache.equals(bundle.getString("cache"))) {
                // only the first page is kept in the cache
                if (bundle.getInt("new_limit") == 50) {
                    ResponseLogin data = getUserData();
                    if (data != null) {
                        // Written under the same surveyListKey that loadSurveys and getSurveys
                        // read, and only when the offset passed to loadSurveys was 50.
                        this.cache.putValue(CacheKeys.surveyListKey(String.valueOf(bundle.getInt("survey_type")), data.getId()), cache);
                    }
                }
                presenter.showSurveys(storyList);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public HashMap getCategoryTypesMap() {
        HashMap map = new HashMap();
        ResponseLogin data = getUserData();
        if (data != null) {
            map = data.getCompany().getMapCategoriesTypes();
        }
        return map;
    }

    public ResponsePersonalGroups getPersonalGroups() {
        ResponseLogin userData = getUserData();
        // An empty ResponsePersonalGroups is returned when there is no user, no cached JSON or a
        // parse failure, which is logged.
        ResponsePersonalGroups response = new ResponsePersonalGroups();
        if (userData != null) {
            final String cached = cache.getValue(CacheKeys.personalGroupsKey(userData.getId()));
            if (cached != null) {
                try {
                    response = JsonResponseParser.parsePersonalGroups(cached);
                } catch (HappyException e) {
                    AppLogger.logException("MySurveyContentInteractor", "json parse", e);
                }
            }
        }
        return response;
    }

    @Override
    public void onOpenDocument(Document document) {
    }

    @Override
    public void onSelectDocument(Document document) {
    }
}
