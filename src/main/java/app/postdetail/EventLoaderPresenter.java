/*
 * Loads a post or event wall item for the signed-in user and caches the raw response. loadEvent
 * builds a cache key and shows a loading message only when nothing is cached under it. It then
 * picks one of two request URLs depending on the login's status2 and passes the ids in a Bundle to
 * WallItemRequest.fetchWallItem, with itself as callback. The callbacks end loading on the
 * attached view and forward the item or error; a successful item is saved under the same key,
 * rebuilt from the Bundle. attachView must come first: with no view attached, messages and results
 * are dropped and nothing is cached.
 */
package app.postdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import api.request.WallItemRequest;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class EventLoaderPresenter implements EventLoader, WallItemRequest.WallItemCallback {

    private final Context context;
    private final DbHelper preferences;
    private EventLoaderView view;

    public EventLoaderPresenter(Context context) {
        this.context = context;
        // Cache storage is the DbHelper instance for this context.
        this.preferences = DbHelper.getInstance(context);
    }

    @Override
    public void loadEvent(String itemId,
                          int eventId,
                          int eventDateId,
                          boolean isFollowing,
                          String typeResponse,
                          String typeData) {
        ResponseLogin loginResponse = getLogin();

        // With no stored login, nothing is requested and no callback ever runs.
        if (loginResponse != null) {
            String cacheKey = buildEventKey(itemId, eventId, eventDateId, loginResponse.getId());
            String cachedResponse = preferences.getValue(cacheKey);

            // An existing cached copy suppresses the loading message; the request is still sent.
            if (view != null && TextUtils.isEmpty(cachedResponse)) {
                view.showLoadingMessage(AppSession.getSessionString("LOADING"));
            }

            String url;
            // With status2 equal to 1 the client-code request is used, which takes neither the
            // event date id, the following flag nor the two type strings; the client id falls back
            // to "0" when no client code could be read.
            if (loginResponse.getStatus2() == 1) {
                ResponseClientCode clientCode = getClientCode();
                String clientIdStr = clientCode != null ? String.valueOf(clientCode.getClientId()) : "0";
                url = RequestBuilder.buildPostUserCodeRequest(clientIdStr, itemId, getUserIdOrEmpty(), eventId,
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            } else {
                url = RequestBuilder.buildPostReactionRequest(
                        loginResponse.getSessionId(), itemId, getUserIdOrEmpty(), eventId, eventDateId,
                        isFollowing, typeResponse, typeData,
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            }

            // The ids travel with the request so onWallItemLoaded can rebuild the exact cache key
            // used here.
            Bundle extras = new Bundle();
            extras.putString("id_post", itemId);
            extras.putInt("event_id", eventId);
            extras.putInt("id_event_date", eventDateId);
            extras.putString("user_id", loginResponse.getId());
            WallItemRequest.fetchWallItem(url, extras, this);
        }
    }

    @Override
    public void attachView(EventLoaderView view) {
        this.view = view;
    }

    public ResponseLogin getLogin() {
        // Reads the login afresh from the context on each call.
        return ResponseLogin.getInstance(context);
    }

    /**
     * eventId 0 selects a key from the item id; any other value ignores the item id and uses the
     * event and date ids. For eventId 5 and eventDateId 12, the key is wallItemEventKey("5", "12",
     * userId).
     */
    private String buildEventKey(String itemId, int eventId, int eventDateId, String userId) {
        return eventId == 0
                ? CacheKeys.wallItemKey(itemId, userId)
                : CacheKeys.wallItemEventKey(String.valueOf(eventId), String.valueOf(eventDateId), userId);
    }

    private String getUserIdOrEmpty() {
        ResponseLogin loginResponse = getLogin();
        if (loginResponse != null) {
            preferences.getSubValue(loginResponse.getId());
        }
        return "";
    }

    /**
     * Returns null when there is no login, or when the stored JSON fails to parse with a
     * HappyException.
     */
    private ResponseClientCode getClientCode() {
        ResponseLogin loginResponse = getLogin();
        if (loginResponse != null) {
            String json = preferences.getValue(CacheKeys.clientCodeKey(loginResponse.getId()));

            try {
                return JsonResponseParser.parseClientCode(json);
            } catch (HappyException e) {
                // ignore
            }
        }
        return null;
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void onWallItemLoaded(ResponseWallItem wallItem, Bundle extras, String rawJson) {
        if (view != null) {
            view.finishLoading();
            view.showLoadedItem(wallItem);

            // Only a non-null item that has a post and status 1 is cached; the view receives the
            // item either way.
            if (wallItem != null && wallItem.getPost() != null && wallItem.getStatus() == 1) {
                String itemKey = buildEventKey(
                        extras.getString("id_post"),
                        extras.getInt("event_id"),
                        extras.getInt("id_event_date"),
                        extras.getString("user_id"));
                preferences.putValue(itemKey, rawJson);
            }
        }
    }

    @Override
    public void onError4(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.showLoadError(error);
        }
    }
}
