/*
 * Performs the invite call. It reads the stored login response and builds a JSON request from the
 * session id, selected option, area id, entries, app version and language, then sends it through
 * LoginRequests. Network results come back through the LoginCallback methods, which end loading
 * and forward to the registered listener. getResponseCode reads a cached client code for the
 * logged-in user from local storage.
 */
package app.createuser2;

import android.content.Context;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class InvitePresenter implements InviteInteractor, LoginRequests.LoginCallback {
    /**
     * Set by setView after construction. invite uses it without a null check, so setView must run
     * first, while the callback methods skip their work when it is null.
     */
    private InviteListener view;
    private final DbHelper storage;
    private final Context context;

    public InvitePresenter(Context context) {
        this.context = context;
        storage = DbHelper.getInstance(context);
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.finishLoading();
            view.onSuccess();
        }
    }

    @Override
    public void setView(InviteListener listener) {
        view = listener;
    }

    @Override
    public void invite(int areaId, CreateUserAnswers answers) {
        // The loading text goes through showMessage, which the presenter displays with its error
        // display.
        view.showMessage(AppSession.getSessionString("LOADING"));
        ResponseLogin loginResponse = getLoginResponse();
        // Without a stored login response nothing is sent, and the loading message is cleared
        // here because no callback will fire.
        if (loginResponse != null) {
            String json =
                RequestBuilder.buildSendMailUsersRequest(
                                loginResponse.getSessionId(),
                                answers.getSelectedOption(),
                                areaId,
                                answers.getItems(),
                                ContextUtils.getVersionCode(context),
                                ContextUtils.getLanguage(context));

            LoginRequests.requestLogin(json, this);
        } else {
            view.finishLoading();
        }
    }

    @Override
    public int getResponseCode() {
        // Returns 0 when there is no login response, when parsing the cached value throws, or when
        // the parser yields null; a parse failure is only logged.
        ResponseLogin loginResponse = getLoginResponse();
        if (loginResponse != null) {
            String key = CacheKeys.clientCodeKey(loginResponse.getId());
            String json = storage.getValue(key);
            ResponseClientCode clientCode = null;
            try {
                clientCode = JsonResponseParser.parseClientCode(json);
            } catch (HappyException ex) {
                AppLogger.logException("INVITE_USER", "json parse", ex);
            }
            if (clientCode != null) {
                return clientCode.getTypeLogin();
            }
        }
        return 0;
    }

    public ResponseLogin getLoginResponse() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Only logs; it neither ends loading nor notifies the listener.
     */
    @Override
    public void failureCall(HappyException ex) {
        AppLogger.logException("FAIL", ex.getMessage(), ex);
    }

    @Override
    public void onError(HappyException ex) {
        if (view != null) {
            view.finishLoading();
            view.onError(ex);
        }
    }
}
