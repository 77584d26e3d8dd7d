/*
 * Coordinates the home screen's background work. It builds JSON requests for login, what's-new
 * content, alerts and push-token registration, sends them through the request classes, and
 * receives each result as that class's callback. Results are cached per user id in the DbHelper
 * store or in AppPreferences, then handed to the attached SchedulerView when one is set. Most
 * requests and per-user cache reads start from getUserData and do nothing when it returns null.
 * Push registration runs only once "do_login" is true, which onLoginSuccess or setLoginPending
 * sets, and the sent tokens are stored only after onActionDone confirms the call.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import api.request.ActionRequest2;
import api.request.LoginApi;
import api.request.LoginRequest2;
import api.request.NotificationsRequest;
import api.request.WhatsupApi;

import app.base.BaseActivity;
import app.pair.StringPair;
import app.preferences.AppPreferences;
import app.session4.SessionManager;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.DependencyBridge;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.google.android.gms.tasks.Task;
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

public class MainSchedulerInteractor implements SchedulerInteractor, WhatsupApi.WhatsupCallback,
        NotificationsRequest.NotificationsCallback, ActionRequest2.ActionCallback, LoginApi.LoginCallback,
        LoginRequest2.LoginCallback {

    private static final String TAG = "MainSchedulerInteractor";

    /**
     * Only onActionDone sets this, and it lives in memory, so a new instance starts at false even
     * when SENT_TOKEN was already saved in shared preferences.
     */
    private boolean tokenSent = false;
    /**
     * May stay null; every callback checks it before touching the screen, so results that arrive
     * with no view attached update only the caches.
     */
    private SchedulerView view;
    private final SessionManager syncManager;
    private Context context;
    private DbHelper preferences;

    public MainSchedulerInteractor(Context context) {
        this.context = context;
        preferences = DbHelper.getInstance(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        syncManager = new SessionManager((BaseActivity) context);
    }

    /**
     * Splits the stored list on '-' into codes, so "12-7" gives ["12", "7"]. StringTokenizer drops
     * empty pieces, so "12--7" gives the same result, and a missing or empty value gives an empty
     * list.
     */
    private ArrayList getStoredCategories () {
        ArrayList<String> usersFollowCategories = new ArrayList<>();
        String categoryCodes = preferences.getValue(CacheKeys.sessionsListKey());
        if (!TextUtils.isEmpty(categoryCodes)) {
            StringTokenizer tokenizer = new StringTokenizer(categoryCodes, "-");
            while (tokenizer.hasMoreTokens()) usersFollowCategories.add(tokenizer.nextToken());
        }

        return usersFollowCategories;
    }

    private void onFcmTokenReceived(ResponseLogin userData, Task<String> task) {
        // On failure nothing is sent and the stored tokens stay as they were.
        if (!task.isSuccessful()) {
            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }
        String currentToken = task.getResult();

        // Si hay un token almacenado
        // Token antiguo
        String oldToken = preferences.getValue(CacheKeys.tokenKey(userData.getId()));

        // Token previo de otro proyecto
        String previousToken = preferences.getValue(CacheKeys.oldTokenKey(userData.getId()));
        if (previousToken == null) previousToken = "";

        // Works out which token to report as previous. With stored token A and new token B, A
        // becomes the previous one. When the stored token already equals the new one, or none is
        // stored, the value under the old-token key is kept, or "" if that is absent.
        if (!currentToken.equals(oldToken)) {// Si no coinciden es porque está nuevo o porque no se ha registrado
            if (oldToken != null) previousToken = oldToken; // Se registró o se cerró y abrió la app
        }

        // Las categorías que sigue
        ArrayList usersFollowCategories = getStoredCategories();

        // Only the presence of a stored value counts, not its content.
        boolean isPushEnabled = preferences.getValue("PUSH_ENABLED") != null;
        String jsonToken = RequestBuilder.buildTokenChangeRequest(userData.getSessionId(), previousToken, currentToken, isPushEnabled, usersFollowCategories,
                                                                  ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

        // The tokens travel in the bundle so that onActionDone stores exactly what was sent, and
        // only after the call succeeds.
        Bundle bundle = new Bundle();
        bundle.putString("current_token", currentToken);
        bundle.putString("old_token", previousToken);

        DependencyBridge.launchWork(TAG, "Call pushSettingsService");
        ActionRequest2.sendAction(jsonToken, bundle, MainSchedulerInteractor.this);
    }

    @Override
    public void requestPublicLogin() {
        DependencyBridge.launchWork(TAG, "Init requestPublicLogin");
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String clientCode = preferences.getValue(CacheKeys.clientCodeKey(userData.getId()));
            // If the stored client code cannot be parsed, the HappyException is logged and no
            // login request is made.
            try {
                // Debería ir por parámetro
                String jsonLoginRequest = RequestBuilder.buildClientVersionOsRequest(
                        String.valueOf(JsonResponseParser.parseClientCode(clientCode).getClientId()),
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
                DependencyBridge.launchWork(TAG, "Call requestPublicLogin");
                callLoginService(jsonLoginRequest, true);
            } catch (HappyException e) {
                AppLogger.logException(TAG, "json parse", e);
            }
        }
    }

    @Override
    public void storePasswordExpiration(String notExpirationPasswordAllowed) {
        ResponseLogin userData = getUserData();
        if (userData != null)
            AppPreferences.saveString("password_expiration" + userData.getId(), notExpirationPasswordAllowed);
    }

    @Override
    public boolean isFingerprintEnabled() {
        ResponseLogin userData = getUserData();
        // Without a user the result is false; the flag is stored per user id.
        return userData != null ? AppPreferences.loadBoolean("USE_FINGERPRINT_" + userData.getId()) : false;
    }

    @Override
    public String getPasswordExpiration() {
        ResponseLogin userData = getUserData();
        return userData != null ? AppPreferences.loadString("password_expiration" + userData.getId()) : "";
    }

    @Override
    public void attachView(SchedulerView view) {
        this.view = view;
    }

    @Override
    public void refreshCache() {
        // shouldCleanCache reads the same key.
        String subValue = preferences.getValue(CacheKeys.currentSessionKey());
        syncManager.restoreSession(subValue);
    }

    @Override
    public void onLoginLoaded(ResponseLogin user, String newSessionId) {
        DependencyBridge.launchWork(TAG, "loginSuccess");
        if (view != null) {
            view.finishLoading();

            ResponseLogin userData = getUserData();
            if (userData != null) {
                // This is the raw login JSON that saveLogin stored for this user, passed on
                // together with the new session id.
                String strSession = preferences.getValue(CacheKeys.loginKey(userData.getId()));
                view.showLoginSuccess(user, newSessionId, strSession);
            }
        }
    }

    @Override
    public void onLoginSuccess(ResponseLogin user, String newSessionId) {
        DependencyBridge.launchWork(TAG, "Init publicLoginSuccess");
        // The do_login flag is set only while a view is attached; without one, this callback
        // changes nothing.
        if (view != null) {
            view.finishLoading();

            // Actualiza el valor
            AppPreferences.saveBoolean("do_login", true);

            ResponseLogin userData = getUserData();
            if (userData != null) {
                String strSession = preferences.getValue(CacheKeys.loginKey(userData.getId()));
                view.showLoginSuccess(user, newSessionId, strSession);
            }
        }
    }

    @Override
    public void onLoginFailure(HappyException exception) {
        // Delegates with no bundle, so both failure callbacks share one path.
        onLoginError(exception, null);
    }

    @Override
    public void onLoginError(HappyException exception, Bundle bundle) {
        DependencyBridge.launchWork(TAG, "loginFailure");

        if (view != null) {
            // A connection failure still shows the session built from the cached user, with empty
            // session strings, and then reports the error. Any other failure is reported as a new
            // AuthorizationException instead of the original exception.
            if (exception instanceof ConnectionServiceException) {
                view.showLoginSuccess(ResponseLogin.getInstance(context), "", "");
                view.errorService(exception);

            } else view.errorService(new AuthorizationException());
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    // UserCodeVersion
    @Override
    public void onWhatsupLoaded(ResponseWhatsup whatsup, Bundle bundle, String jsonString) {
        DependencyBridge.launchWork(TAG, "whatsupSuccess");

        if (view != null) {
            // The flag comes back in the bundle built by requestWhatsUp. The response is cached
            // only when a view is attached.
            boolean isOnCreate = bundle.getBoolean("biometric");
            view.showWhatsup(whatsup, isOnCreate);
            ResponseLogin userData = getUserData();
            if (userData != null) {
                preferences.putValue(CacheKeys.whatsupKey(userData.getId()), jsonString); // Caché
            }
        }
    }

    @Override
    public void onWhatsupError(HappyException exception) {
        DependencyBridge.launchWork(TAG, "whatsupFailure");
        // Records an open time one hour (3600000 ms) in the past instead of the current time. A
        // failure at 10:00 stores the value for 09:00, overwriting the time requestWhatsUp wrote.
        String currentTS = String.valueOf(System.currentTimeMillis() - 3600000L);
        ResponseLogin userData = getUserData();
        if (userData != null) {
            preferences.putValue(CacheKeys.timeWhatsupOpenKey(userData.getId()), currentTS);
        }

        if (view != null) view.showWhatsup(null, false);
    }

    // Notifications
    @Override
    public void onNotificationsLoaded(ResponseNotifications notifications, String jsonNotifications, Bundle bundle) {
        DependencyBridge.launchWork(TAG, "alertsSuccess");

        if (view != null) {
            boolean update_cache = false;
            // A missing bundle or key leaves update_cache false.
            if (bundle != null) update_cache = bundle.getBoolean("update_cache", false);
            String lastAlerts = "";
            ResponseLogin userData;
            // lastAlerts is read before the new list is written, so the view can compare old and
            // new. It stays "" when notifications or the user are null.
            if (notifications != null && (userData = getUserData()) != null) {
                // Recupera el valor antiguo
                lastAlerts = preferences.getValue(CacheKeys.notificationsListKey(userData.getId(), 1));
                // Only a status of 1 replaces the cached list; any other status keeps the previous
                // JSON.
                if (notifications.getStatus() == 1) {
                    // Guarda las alertas
                    preferences.putValue(CacheKeys.notificationsListKey(userData.getId(), 1), jsonNotifications);
                }
            }

            view.showAlerts(notifications, update_cache, lastAlerts);
        }
    }

    @Override
    public void onNotificationsFailed(HappyException exception) {
        DependencyBridge.launchWork(TAG, "alertsFailure");

        if (view != null) view.showAlerts(null, false, "");
    }

    // Request PushSettings
    @Override
    public void onActionDone(Bundle bundle) {
        DependencyBridge.launchWork(TAG, "pushSettingsSuccess");
        // Set before the user check, so it becomes true even when no user is stored.
        tokenSent = true;

        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Actualizar tokens
            preferences.putValue(CacheKeys.tokenKey(userData.getId()), bundle.getString("current_token"));
            preferences.putValue(CacheKeys.oldTokenKey(userData.getId()), bundle.getString("old_token"));
            // Written to the default shared preferences file, not through AppPreferences or
            // DbHelper.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SENT_TOKEN", true).apply();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseLogin saveLogin(ResponseLogin responseLogin, String jsonLogin) {
        // The JSON is keyed by the restored user's id, and the login callbacks read it back under
        // that key.
        ResponseLogin restoredUserData = ResponseLogin.restore(preferences, responseLogin);
        preferences.putValue(CacheKeys.loginKey(restoredUserData.getId()), jsonLogin);
        return restoredUserData;
    }

    @Override
    public ResponseNotifications getNotifications() {
        ResponseLogin userData = getUserData();
        // List type 1 matches the key written by onNotificationsLoaded and the list requested by
        // requestAlerts.
        return userData != null ? preferences.getNotifications(userData.getId(), 1) : null;
    }

    @Override
    public void clearSession() {
        preferences.rebuildAccountKeys();
        // Both this method and logout reset the entries counter to 0.
        AppPreferences.saveInt("entries", 0);
    }

    @Override
    public void storeUserKey(String userKey) {
        ResponseLogin userData = getUserData();
        // Se actualiza la caché
        if (userData != null) preferences.putValue(CacheKeys.userCodeKey(userData.getId()), userKey);
    }

    @Override
    public void requestClientLogin(StringPair clientId, int type) {
        DependencyBridge.launchWork(TAG, "Init requestClientLogin");
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // The pair's two values, the caller's type and an empty string take the places that
            // requestBasicLogin fills with stored credentials, 0 and null.
            String jsonLoginRequest = RequestBuilder.buildLoginRequest(userData.getSessionId(), clientId.getFirst(), clientId.getSecond(), type, "",
                                                                       ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            DependencyBridge.launchWork(TAG, "Call requestClientLogin");
            callLoginService(jsonLoginRequest, false);
        }
    }

    @Override
    public void requestBasicLogin() {
        DependencyBridge.launchWork(TAG, "Init requestBasicLogin");
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // The credentials come from values stored per user id and go into the request as
            // returned.
            String email = AppPreferences.loadString("user_mail" + userData.getId()),
                    userKey = AppPreferences.loadString("user_pass" + userData.getId()),
                    jsonLoginRequest = RequestBuilder.buildLoginRequest(userData.getSessionId(), email, userKey, 0, null,
                                                                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            DependencyBridge.launchWork(TAG, "Call requestBasicLogin");
            callLoginService(jsonLoginRequest, false);
        }
    }

    // Public logins and credential logins go to different services
    public void callLoginService(String jsonLogin, boolean isPublic) {
        // Within this class, only requestPublicLogin passes true. The credential path sends a null
        // bundle.
        if (isPublic) LoginRequest2.login(jsonLogin, this);
        else LoginApi.login(jsonLogin, null, this);
    }

    @Override
    public String getSessionId() {
        ResponseLogin userData = getUserData();
        // Without a user the id is "0", not null.
        return userData != null ? preferences.getValue(CacheKeys.sessionIdKey(userData.getId())) : "0";
    }

    @Override
    public void requestWhatsUp(boolean createApp) {
        DependencyBridge.launchWork(TAG, "Init requestWhatsUp");
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String currentTimeStamp = String.valueOf(System.currentTimeMillis());
            // Saved before the call is made; onWhatsupError later overwrites it with an earlier
            // time.
            preferences.putValue(CacheKeys.timeWhatsupOpenKey(userData.getId()), currentTimeStamp); // Registra la última vez
            String whatsupCode = preferences.getSubValue(userData.getId());
            // Recarga los whatsup
            String jsonUserCode = RequestBuilder.buildUserCodeVersionRequest(userData.getSessionId(), whatsupCode,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle bundle = new Bundle();
            bundle.putBoolean("biometric", createApp);
            DependencyBridge.launchWork(TAG, "Call requestWhatsUp");
            WhatsupApi.fetchWhatsup(jsonUserCode, bundle, MainSchedulerInteractor.this);
        }
    }

    // Obtiene el token actual y lo envía a servicio
    @Override
    public void requestPushSettings() {
        ResponseLogin userData = getUserData();
        DependencyBridge.launchWork(TAG, "Init pushSettingsService");

        // Nothing happens until do_login is true. The token arrives asynchronously and is handled
        // by onFcmTokenReceived, using the user captured here.
        if (userData != null && AppPreferences.loadBoolean("do_login"))
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenReceived(userData, task));
    }

    @Override
    public boolean isIntentConsumed() {
        return AppPreferences.loadBoolean("intent_consumed");
    }

    @Override
    public void logout() {
        preferences.clearSession();
        AppPreferences.saveString("mail_client", "");
        AppPreferences.saveString("pass_client", "");
        AppPreferences.saveInt("entries", 0);
    }

    @Override
    public boolean isTokenSent() {
        return tokenSent;
    }

    @Override
    public boolean shouldCleanCache() {
        // Reads the same session key as refreshCache; ServerExperiments turns it into the
        // yes-or-no answer.
        String cacheVersion = preferences.getValue(CacheKeys.currentSessionKey());
        return ServerExperiments.getInstace(context).getCleanCache(cacheVersion);
    }

    @Override
    public void clearCache() {
        syncManager.showLogoffDialog();
    }

    @Override
    public boolean isLoginPending() {
        return AppPreferences.loadBoolean("do_login");
    }

    @Override
    public void setLoginPending(boolean loginPending) {
        AppPreferences.saveBoolean("do_login", loginPending);
    }

    @Override
    public void requestAlerts(boolean updateCache) {
        DependencyBridge.launchWork(TAG, "Init requestAlerts");
        ResponseLogin userData = getUserData();
        // Alerts are requested only while do_login is true, the same gate that requestPushSettings
        // uses.
        if (userData != null && isLoginPending()) {
            String loadNotifications = RequestBuilder.buildListTypeRequest(userData.getSessionId(), 1,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // Parámetros para el callback
            Bundle bundle = new Bundle();
            // Returned to onNotificationsLoaded through this bundle.
            bundle.putBoolean("update_cache", updateCache);
            DependencyBridge.launchWork(TAG, "Call requestAlerts");
            NotificationsRequest.requestNotifications(loadNotifications, bundle, MainSchedulerInteractor.this);
        }
    }

    @Override
    public void setSyncEnabled(boolean fingerprintEnabled) {
        syncManager.checkFingerprint(fingerprintEnabled);
    }
}
