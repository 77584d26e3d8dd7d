/*
 * Loads the wiki for the current session cache first. fetchWiki returns what is cached at once and
 * starts a network request on every call. The cached JSON travels in the request Bundle so
 * onWikiLoaded can compare it with the response, saving and showing it only when it differs.
 * Results and errors reach the presenter given to setPresenter; with none attached the callbacks
 * do nothing, including not writing the cache.
 */
package wiki2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import wiki.WikiLoader;

public class WikiModel implements wiki2.WikiModelContract, WikiLoader.WikiCallback {

    private final Context context;
    private final DbHelper session;
    private WikiView presenter;

    public WikiModel(Context context) {
        this.context = context;
        session = DbHelper.getInstance(this.context);
    }

    @Override
    public void setPresenter(WikiView presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseWiki fetchWiki(int clientId) {
        ResponseLogin session = getLogin();
        String sessionId = "";
        String clientIdParam = "";
        // -1 means no client id; a logged-in session then replaces any value with its company id.
        if (clientId != -1)
            clientIdParam = String.valueOf(clientId);

        if (session != null) {
            sessionId = session.getSessionId();
            clientIdParam = session.getCompany().getId();
        }

        ResponseWiki response = new ResponseWiki();
        // The cache is keyed by session id, so without a login the key is built from an empty id.
        String cache = this.session.getValue(CacheKeys.ywikiKey(sessionId));
        if (!TextUtils.isEmpty(cache)) {
            try {
                response = JsonResponseParser.parseWiki(cache);
            } catch (HappyException ex) {
                // An unreadable cache leaves the empty wiki; the request below refreshes it
            }
        } else {
            // Loading is announced only when there is no cached wiki to show.
            if (presenter != null)
                presenter.showMessage(AppSession.getSessionString("LOADING"));
        }
        String request = RequestBuilder.buildClientOptionalRequest(sessionId, clientIdParam, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

        Bundle data = new Bundle();
        data.putString("cache", cache);
        wiki.WikiLoader.loadWiki(request, data, this);
        return response;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void onWikiLoaded(ResponseWiki response, Bundle data, String jsonString) {
        if (presenter != null) {
            String cache = data.getString("cache");
            // Identical JSON skips saving and redisplay, but loading still finishes; with no cache
            // the Bundle holds null, the comparison fails and the response is stored.
            if (!jsonString.equals(cache)) {
                ResponseLogin session = getLogin();
                String sessionId = "";
                if (session != null) {
                    sessionId = session.getSessionId();
                }

                this.session.putValue(CacheKeys.ywikiKey(sessionId), jsonString);
                presenter.showWiki(response);
            }
            presenter.finishLoading();
        }
    }
}
