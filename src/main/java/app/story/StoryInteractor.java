/*
 * Backs the story editor: it keeps drafts, URL previews, status lists and a hashed device code in
 * the DbHelper cache, reads the logged-in user from ResponseLogin, and sends posts and login
 * refreshes through StoryRequest and LoginRequest with itself as the callback. Every method that
 * reads the stored user does nothing, or returns null or an empty value, when there is none.
 */
package app.story;

import api.request.LoginRequest;
import api.request.StoryRequest;

import android.content.Context;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.preferences.AppPreferences;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class StoryInteractor implements StoryInteractorApi, LoginRequest.LoginCallback,
        StoryRequest.StoryCallback {

    private final DbHelper cache;
    private final Context context;
    /**
     * May be null; the story callbacks check it, but sendStory does not, so set it first.
     */
    private StoryView view;


    public StoryInteractor(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }


    public void setView(StoryView view) {
        this.view = view;
    }

    /**
     * A null story shows the empty state; with no view attached the result is dropped.
     */
    @Override
    public void onStoryLoaded(Story story) {
        if (view != null) {
            if (story != null) {
                view.showStory(story);
            } else {
                view.showEmptyStory();
            }
        }
    }

    /**
     * Stores the Gson JSON under a key of companyId, userId, profileId in that order; getDraft and
     * deleteDraft build it as stored user id then their two arguments, so positions must match.
     */
    @Override
    public void saveDraft(Draft draft, String companyId, String userId, String profileId) {
        Gson gson = new Gson();
        String json = gson.toJson(draft);
        cache.putValue(CacheKeys.postDraftKey(companyId, userId, profileId), json);
    }

    /**
     * If parsing fails the error is logged and an empty ResponseProfile is returned; null comes
     * back only when no user is stored.
     */
    @Override
    public com.valtevel.woworker.dto.response.ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String userJson = cache.getLocalValue(user.getId());
            com.valtevel.woworker.dto.response.ResponseProfile profile = new com.valtevel.woworker.dto.response.ResponseProfile();
            try {
                profile = JsonResponseParser.parseProfileData(userJson);
            } catch (HappyException e) {
                AppLogger.logException("AddStoryInteractor", "json parse", e);
            }
            return profile;
        } else {
            return null;
        }
    }

    @Override
    public void onStoryFailed(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void markIntentConsumed() {
        AppPreferences.saveBoolean("intent_consumed", true);
    }

    @Override
    public void syncUserData() {
        ResponseLogin user = getUserData();

        if (user != null) {

            // Sends the stored session id with the app version code and language; this object is
            // the LoginCallback, whose onLoggedIn caches the raw response.
            String requestJson = RequestBuilder.buildBareVersionRequest(user.getSessionId(), ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            LoginRequest.requestLogin(requestJson, user, this);
        }
    }

    @Override
    public void saveDeviceToken(String deviceToken) {
        ResponseLogin user = getUserData();

        if (user != null) {
            // The user id is prefixed before MD5 hashing, so one device token gives a different
            // code per user: id "42" and token "abc" hash "42abc".
            String token = user.getId() + deviceToken;
            String hashToken = AppUtils.md5(token);
            cache.putValue(CacheKeys.userCodeKey(user.getId()), hashToken);
        }

    }

    @Override
    public String getSessionToken() {
        ResponseLogin user = getUserData();
        if (user != null) {
            return cache.getSubValue(user.getId());
        } else {
            return "";
        }
    }

    @Override
    public Draft getDraft(String currentlyRestored, String key) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Gson.fromJson returns null for a null string, so a missing draft also yields null.
            String json = cache.getValue(CacheKeys.postDraftKey(user.getId(), currentlyRestored, key));
            Gson gson = new Gson();
            return gson.fromJson(json, Draft.class);
        } else {
            return null;
        }
    }

    @Override
    public void failureCall(HappyException e) {
    }

    @Override
    public ResponsePreview getPreview(String url) {
        // Parse failures are ignored, so null comes back for both a missing and an unreadable
        // entry.
        String previewJson = cache.getValue(CacheKeys.urlMetasKey(url));
        ResponsePreview preview = null;
        try {
            preview = JsonResponseParser.parsePreview(previewJson);
        } catch (HappyException e) {
        }
        return preview;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public String getDraftsJson() {
        ResponseLogin user = getUserData();

        if (user != null) {
            return cache.getValue(CacheKeys.personalGroupsKey(user.getId()));
        } else {
            return "";
        }
    }

    @Override
    public ArrayList getStories() {
        ResponseLogin user = getUserData();
        ArrayList statusList = new ArrayList();

        if (user != null) {
            // A null cache value resets the list to empty after parsing; a parse exception is
            // logged and leaves it empty too.
            String statuses = cache.getValueFor(user.getCompany().getId(), user.getId());
            try {
                statusList = JsonResponseParser.parseStatuses(statuses);
            } catch (HappyException e) {
                AppLogger.logException("AddStoryInteractor", "Error response parse", e);
            }

            if (statuses == null) {
                statusList = new ArrayList();
            }
        }
        return statusList;
    }

    @Override
    public void saveString(String ownerType, String key) {
        // Stores ownerType as the value under key.
        cache.putValue(key, ownerType);
    }

    @Override
    public void sendStory(String companyId, String token, String ownerId, int postType, String ownerType, String postId, ArrayList status, String content, DocumentItem preview, String mediaUrl, int durationSeconds, ArrayList latestStoryId, Poll tags, String pollData) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Adds the session id, app version code and language to the post fields; the loading
            // indicator is shown as not cancellable before the request starts.
            String request = RequestBuilder.buildPostCreateRequest(user.getSessionId(), companyId, token, ownerId, postType, ownerType, postId, status, content, preview, mediaUrl, durationSeconds, latestStoryId, tags, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(
                    context), pollData);
            view.startLoading(AppSession.getSessionString("SENDING"), false);
            StoryRequest.requestStory(request, this);
        }
    }

    @Override
    public void deleteDraft(String profileId, String ownerId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Uses the same key layout getDraft reads: stored user id, profileId, ownerId.
            cache.removeValue(CacheKeys.postDraftKey(user.getId(), profileId, ownerId));
        }
    }

    /**
     * Caches the raw login data under a key of the response's company id and user id.
     */
    @Override
    public void onLoggedIn(String rawStringData, ResponseLogin response) {
        cache.putValue(CacheKeys.statusListKey(response.getCompany().getId(), response.getId()), rawStringData);
    }
}
