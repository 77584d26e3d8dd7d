/*
 * Carries out the main screen's storage and network work, and is itself the callback for the
 * login, whatsup, notifications and token-action requests it sends. Each request builds a JSON
 * body with RequestBuilder from the stored user's session id, app version code and language. Each
 * reply updates DbHelper entries keyed by user id and is then forwarded to the MainView set
 * through setView. The FCM token flow is two-step: fetchFcmToken gets the token asynchronously,
 * then onFcmTokenReceived sends it and onActionDone stores it.
 */
package app.login6;

import api.request.ActionRequest2;
import api.request.LoginApi;
import api.request.NotificationsRequest;
import api.request.WhatsupApi;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.base.BaseActivity;
import app.pair.StringPair;
import app.preferences.AppPreferences;
import app.session4.SessionManager;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MainInteractorImpl implements MainInteractor,
        WhatsupApi.WhatsupCallback,
        NotificationsRequest.NotificationsCallback,
        ActionRequest2.ActionCallback,
        LoginApi.LoginCallback {

    /**
     * Kept in memory only and set just by onActionDone, so a new instance reports false until a
     * token send succeeds.
     */
    private boolean tokenSaved = false;
    private final Context context;
    private final SessionManager messenger;
    private final DbHelper storage;
    /**
     * Null until setView is called; every callback checks it, so replies that arrive before then,
     * or with no view, update storage at most and are not shown.
     */
    private MainView view;

    public MainInteractorImpl(Context context) {
        this.context = context;
        this.storage = DbHelper.getInstance(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.messenger = new SessionManager((BaseActivity) context);
    }

    /**
     * Splits the stored session list on "-": "a-b-c" gives [a, b, c], and StringTokenizer drops
     * empty pieces, so "a--b" gives [a, b]. A missing or empty value gives an empty list.
     */
    private ArrayList getSavedIds() {
        ArrayList result = new ArrayList();

        String saved = storage.getValue(CacheKeys.sessionsListKey());

        if (!TextUtils.isEmpty(saved)) {
            StringTokenizer st = new StringTokenizer(saved, "-");
            while (st.hasMoreTokens()) {
                result.add(st.nextToken());
            }
        }

        return result;
    }

    private void onFcmTokenReceived(ResponseLogin user, Task task) {
        if (!task.isSuccessful()) {
            Log.w("MainMessengerInteractor", "Fetching FCM registration token failed",
                    task.getException());
            return;
        }

        String token = (String) task.getResult();
        String saved = storage.getValue(CacheKeys.tokenKey(user.getId()));

        String oldToken = storage.getValue(CacheKeys.oldTokenKey(user.getId()));

        if (oldToken == null) {
            oldToken = "";
        }

        // If the token changed, the previously saved token becomes the old one: saved "A", fetched
        // "B" sends old "A", current "B". If nothing was saved, the stored old token (or "") is
        // kept. If it is unchanged, the stored old token is sent as is.
        if (!token.equals(saved)) {
            oldToken = (saved != null) ? saved : oldToken;
        } else {
            token = saved;
        }

        // Push counts as active whenever any value is stored under this key, whatever that value
        // is.
        boolean active = storage.getValue("PUSH_ENABLED") != null;

        String request = RequestBuilder.buildTokenChangeRequest(user.getSessionId(), oldToken,
                token, active, getSavedIds(), ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        // These two values travel with the request and come back in onActionDone, which stores
        // them only after the server accepts the change.
        Bundle bundle = new Bundle();
        bundle.putString("current_token", token);
        bundle.putString("old_token", oldToken);

        ActionRequest2.sendAction(request, bundle, this);
    }

    /**
     * Passes the login request body previously stored for this user along with the new one, so the
     * presenter can skip the update when they are equal. Nothing reaches the view when no user is
     * stored.
     */
    @Override
    public void onLoginLoaded(ResponseLogin response, String requestBody) {
        if (view != null) {
            view.finishLoading();
            ResponseLogin login = getUserData();
            if (login != null) {
                String oldRequest = storage.getValue(CacheKeys.loginKey(login.getId()));
                view.showLogin(response, requestBody, oldRequest);
            }
        }
    }

    @Override
    public void onNotificationsFailed(HappyException e) {
        if (view != null) {
            view.showNotifications(null, false, "");
        }
    }

    /**
     * Marks the token as sent even when no user is stored; the keys read here are the ones
     * onFcmTokenReceived put in the bundle.
     */
    @Override
    public void onActionDone(Bundle response) {
        tokenSaved = true;
        // store the current and old token and mark the token as sent in SharedPreferences
        ResponseLogin login = getUserData();
        if (login != null) {
            storage.putValue(CacheKeys.tokenKey(login.getId()), response.getString("current_token"));
            storage.putValue(CacheKeys.oldTokenKey(login.getId()), response.getString("old_token"));
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SENT_TOKEN", true).apply();
        }
    }

    @Override
    public void setView(MainView view) {
        this.view = view;
    }

    /**
     * Sends with no extras; the reply comes back through onLoginLoaded or onLoginError.
     */
    public void sendRequest(String json) {
        LoginApi.login(json, null, this);
    }

    /**
     * On a connection failure the cached login is shown again with two empty request bodies.
     * Because they are equal, MainPresenter.showLogin skips the update but still marks login
     * pending and dispatches LOGIN_FINISH. Any other failure is reported as an
     * AuthorizationException.
     */
    @Override
    public void onLoginError(HappyException e, Bundle extras) {
        if (view != null) {
            if (e instanceof ConnectionServiceException) {
                view.showLogin(ResponseLogin.getInstance(context), "", "");
                view.errorService(e);
            } else {
                view.errorService(new AuthorizationException());
            }
            view.finishLoading();
        }
    }

    /**
     * The update flag comes from the bundle built in requestNotifications and defaults to false.
     * The cached list (type 1) is read before it is overwritten, and only a reply with status 1
     * replaces it.
     */
    @Override
    public void onNotificationsLoaded(ResponseNotifications notifications, String json, Bundle bundle) {
        if (view != null) {
            boolean update = false;
            if (bundle != null) {
                update = bundle.getBoolean("update_cache", false);
            }
            String oldRequest = "";
            if (notifications != null) {
                ResponseLogin user = getUserData();
                if (user != null) {
                    oldRequest = storage.getValue(CacheKeys.notificationsListKey(user.getId(), 1));
                    if (notifications.getStatus() == 1) {
                        storage.putValue(CacheKeys.notificationsListKey(user.getId(), 1), json);
                    }
                }
            }
            view.showNotifications(notifications, update, oldRequest);
        }
    }

    /**
     * Restores the session named by the current-session entry through the SessionManager.
     */
    @Override
    public void clearCache() {
        messenger.restoreSession(storage.getValue(CacheKeys.currentSessionKey()));
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Stores the request body under the login key of the restored user's id, which is the value
     * onLoginLoaded later reads back as the old request.
     */
    @Override
    public ResponseLogin updateLogin(ResponseLogin login, String requestBody) {
        ResponseLogin result = ResponseLogin.restore(storage, login);

        storage.putValue(CacheKeys.loginKey(result.getId()), requestBody);
        return result;
    }

    /**
     * The fingerprint setting is per user id; it is false when no user is stored.
     */
    @Override
    public boolean isFingerprintEnabled() {
        ResponseLogin user = getUserData();
        return user != null ? AppPreferences.loadBoolean("USE_FINGERPRINT_" + user.getId()) : false;
    }

    @Override
    public void clearSession() {
        storage.rebuildAccountKeys();
        AppPreferences.saveInt("entries", 0);
    }

    /**
     * Uses the mail and password stored per user id, with 0 and null for the two extra request
     * fields.
     */
    @Override
    public void loginWithStoredCredentials() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String username = AppPreferences.loadString("user_mail" + user.getId());
            String password = AppPreferences.loadString("user_pass" + user.getId());

            String request = RequestBuilder.buildLoginRequest(user.getSessionId(), username,
                    password, 0, null, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            sendRequest(request);
        }
    }

    /**
     * Unlike loginWithStoredCredentials, this passes the caller's message code and an empty string
     * instead of null.
     */
    @Override
    public void loginWithCredentials(StringPair credentials, int message) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildLoginRequest(user.getSessionId(), credentials.getFirst(),
                    credentials.getSecond(), message, "", ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            sendRequest(request);
        }
    }

    /**
     * The experiment decision is looked up with the current session entry.
     */
    @Override
    public boolean shouldCleanCache() {
        return ServerExperiments.getInstace(context).getCleanCache(storage.getValue(CacheKeys.currentSessionKey()));
    }

    @Override
    public boolean isLoginPending() {
        return AppPreferences.loadBoolean("do_login");
    }

    @Override
    public void saveDeviceId(String id) {
        ResponseLogin user = getUserData();
        if (user != null) {
            storage.putValue(CacheKeys.deviceIdKey(user.getId()), id);
        }
    }

    @Override
    public void setLoginPending(boolean loginFlag) {
        AppPreferences.saveBoolean("do_login", loginFlag);
    }

    @Override
    public boolean isIntentConsumed() {
        return AppPreferences.loadBoolean("intent_consumed");
    }

    /**
     * Writes the request time before sending; onWhatsupError later overwrites it with an earlier
     * time. The biometric flag rides in the bundle and comes back in onWhatsupLoaded.
     */
    @Override
    public void requestBiometricLogin(boolean confirmFingerprint) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String before = String.valueOf(System.currentTimeMillis());
            storage.putValue(CacheKeys.timeWhatsupOpenKey(user.getId()), before);

            String oldWhatsup = storage.getSubValue(user.getId());
            String request = RequestBuilder.buildUserCodeVersionRequest(user.getSessionId(),
                    oldWhatsup, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            Bundle bundle = new Bundle();
            bundle.putBoolean("biometric", confirmFingerprint);

            WhatsupApi.fetchWhatsup(request, bundle, this);
        }
    }

    /**
     * Does nothing unless a user is stored and the "do_login" flag is set; the token result is
     * handled on the listener callback.
     */
    @Override
    public void fetchFcmToken() {
        ResponseLogin user = getUserData();

        if (user != null && AppPreferences.loadBoolean("do_login")) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenReceived(user, task));
        }
    }

    /**
     * Clears the stored session and blanks the saved client mail, password and entries count.
     */
    @Override
    public void logout() {
        storage.clearSession();
        AppPreferences.saveString("mail_client", "");
        AppPreferences.saveString("pass_client", "");
        AppPreferences.saveInt("entries", 0);
    }

    @Override
    public void onWhatsupError(HappyException e) {
        // move the last request time back one hour
        String before = String.valueOf(System.currentTimeMillis() - 3600000L);

        ResponseLogin user = getUserData();
        if (user != null) {
            // With the time set one hour earlier, a request made at 10:00 that fails is recorded
            // as 9:00.
            storage.putValue(CacheKeys.timeWhatsupOpenKey(user.getId()), before);
        }

        if (view != null) {
            view.showWhatsup(null, false);
        }
    }


    /**
     * Requests list type 1, the same type whose reply onNotificationsLoaded caches. Nothing is
     * sent unless a user is stored and login is pending.
     */
    @Override
    public void requestNotifications(boolean update) {
        ResponseLogin user = getUserData();

        if (user != null && isLoginPending()) {
            String request = RequestBuilder.buildListTypeRequest(user.getSessionId(), 1,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            Bundle bundle = new Bundle();
            bundle.putBoolean("update_cache", update);

            NotificationsRequest.requestNotifications(request, bundle, this);
        }
    }

    @Override
    public boolean isTokenSaved() {
        return tokenSaved;
    }

    /**
     * Delegates to SessionManager.showLogoffDialog.
     */
    @Override
    public void stopMessenger() {
        messenger.showLogoffDialog();
    }

    /**
     * Reads the biometric flag from the bundle built in requestBiometricLogin, then stores the new
     * request under the user's whatsup key.
     */
    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, Bundle bundle, String newRequest) {
        if (view != null) {
            boolean fingerprint = bundle.getBoolean("biometric");

            view.showWhatsup(response, fingerprint);

            ResponseLogin user = getUserData();
            if (user != null) {
                storage.putValue(CacheKeys.whatsupKey(user.getId()), newRequest);
            }
        }
    }
}
