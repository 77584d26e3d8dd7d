/*
 * Loads the legal-text list in two stages. loadItems returns at once whatever can be parsed from
 * the local cache, and also sends a request through ListRequest3. The request's callback later
 * hands the fresh list to the listener and stores the raw response as the new cache entry. Both
 * stages key the cache on the login's id, so with no stored login nothing is read or requested and
 * an empty list comes back. The listener has to be set before loadItems for the loading indicator
 * to reach it.
 */
package app.legal2;

import api.request.ListRequest3;

import android.content.Context;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import base.ProfileDataProvider;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class LegalInteractor implements ProfileDataProvider, ListRequest3.ListCallback {
    private final Context context;
    private final DbHelper cache;
    private LegalCallback listener;

    public LegalInteractor(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    public ArrayList loadItems(boolean background) {
        ResponseLogin login = getUserData();
        ArrayList items = new ArrayList();

        if (login != null) {
            // A missing or unreadable cache entry leaves the returned list empty; the parse error
            // is only logged, and the request is still sent.
            String cached = cache.getValue(CacheKeys.userLegalTextKey(login.getId()));
            try {
                items = JsonResponseParser.parseLegalHistory(cached);
            } catch (HappyException e) {
                AppLogger.logException("SettingsLegalInteractor", "json parse", e);
            }
            String req = RequestBuilder.buildDefaultRequest(login.getSessionId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // A background load skips the loading indicator, so a list that is already on screen
            // is refreshed quietly.
            if (!background && listener != null) {
                listener.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            ListRequest3.fetchList(req, this);
        }
        return items;
    }

    public void setListener(LegalCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onListLoaded(ArrayList items, String rawResponse) {
        // With no listener the fresh response is neither delivered nor cached.
        if (listener != null) {
            listener.onItemsLoaded(items);
            ResponseLogin login = getUserData();
            if (login != null) {
                cache.putValue(CacheKeys.userLegalTextKey(login.getId()), rawResponse);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        // The error is followed by finishLoading, so a loading indicator started in loadItems is
        // closed on failure too.
        if (listener != null) {
            listener.errorService(error);
            listener.finishLoading();
        }
    }

    /**
     * The signed-in user's profile as last cached under the user's id; null with no login.
     */
    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        return JsonResponseParser.parseProfileData(DbHelper.getInstance(context).getLocalValue(user.getId()));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
