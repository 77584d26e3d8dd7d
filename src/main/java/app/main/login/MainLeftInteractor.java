/*
 * Implements MainLeftActions by building request strings with RequestBuilder and sending them
 * through several request helpers, with itself as the callback. Results are written to DbHelper
 * under keys scoped by user id, and to AppPreferences. Nearly every method starts from
 * getUserData() and does nothing, or returns a default, when no user is stored. Network results
 * come back through the callback methods, which update caches and forward to the attached
 * MainLeftView. Push token registration runs in three steps: fetchFcmToken asks Firebase for a
 * token, onFcmTokenFetched sends it to the server, and onActionDone stores the token pair and sets
 * restored.
 */
package app.main.login;

import app.base.BaseActivity;

import api.request.ActionRequest2;
import api.request.LoginApi;
import api.request.LoginRequest2;
import api.request.NotificationsRequest;
import api.request.WhatsupApi;

import com.google.android.gms.tasks.Task;

import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;

import app.strings.sync.StringsSyncManager;

import app.pair.StringPair;
import app.preferences.AppPreferences;
import app.session4.LogoutType;
import app.session4.SessionInvalidListener;
import app.session4.SessionManager;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.StringTokenizer;

import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import auth2.ExperimentConfig;

/**
 * One instance serves as the callback for whatsup, notifications, action, both login helpers and
 * area selection, so every response for this screen returns here.
 */
public class MainLeftInteractor implements MainLeftActions, WhatsupApi.WhatsupCallback,
        NotificationsRequest.NotificationsCallback, ActionRequest2.ActionCallback, LoginRequest2.LoginCallback,
        LoginApi.LoginCallback, AreaSelectionListener {

    private static final String TAG = "MainLeftInteractor";

    private final Context context;
    private final DbHelper db;
    private final SessionManager session;
    /**
     * Null until attachView; most callbacks check it before touching the screen.
     */
    private MainLeftView view;

    /**
     * Set to true only in onActionDone, after a token change was sent; nothing shown resets it.
     */
    private boolean restored = false;

    public MainLeftInteractor(Context context) {
        this.context = context;
        this.db = DbHelper.getInstance(context);
        // The cast requires context to be a BaseActivity, and findOrPickArea also casts it to
        // Activity.
        this.session = new SessionManager((BaseActivity) context);
    }

    @Override
    public void attachView(MainLeftView view) {
        this.view = view;
    }

    @Override
    public void restoreSessionFromStore() {
        String key = CacheKeys.currentSessionKey();
        // Reads the code written by saveClientCode under the same key.
        String clientCode = db.getValue(key);
        session.restoreSession(clientCode);
    }

    @Override
    public void clearSession() {
        // Also blanks the preference copies of the credentials and resets the entries counter,
        // whereas clearEntries only rebuilds account keys and resets the counter.
        db.clearSession();
        AppPreferences.saveString("mail_client", "");
        AppPreferences.saveString("pass_client", "");
        AppPreferences.saveInt("entries", 0);
    }

    @Override
    public void clearEntries() {
        db.rebuildAccountKeys();
        AppPreferences.saveInt("entries", 0);
    }

    @Override
    public void setSessionEnabled(boolean b) {
        session.checkFingerprint(b);
    }

    @Override
    public void updateSessionUser(ResponseLogin login) {
        session.setLoginResponse(login);
    }

    @Override
    public void setSessionInvalidListener(SessionInvalidListener listener) {
        session.setListener(listener);
    }

    @Override
    public void clearNotifications() {
        AppPreferences.saveString("notifications", "");
    }

    @Override
    public void setLoginPending(boolean value) {
        // The same "do_login" flag is set to true by the login callbacks, and it gates
        // loadNotifications and fetchFcmToken.
        AppPreferences.saveBoolean("do_login", value);
    }

    @Override
    public boolean isLoginPending() {
        return AppPreferences.loadBoolean("do_login");
    }

    @Override
    public boolean isIntentConsumed() {
        return AppPreferences.loadBoolean("intent_consumed");
    }

    @Override
    public void clearStoredCredentials() {
        // Removes the database entries, while clearSession blanks same-named preference entries
        // instead; the two stores are separate.
        db.removeValue(CacheKeys.currentSessionKey());
        db.removeValue("loginClient");
        db.removeValue("mail_client");
        db.removeValue("pass_client");
    }

    @Override
    public void setWorkingHoursIntroEnabled(boolean isEnabled) {
        AppPreferences.saveBoolean("working_hours_intro_enabled", isEnabled);
    }

    @Override
    public boolean shouldShowWorkingHoursIntro() {
        // Reads a different key from the one setWorkingHoursIntroEnabled writes, so enabling or
        // disabling the intro does not change this result.
        return !AppPreferences.loadBoolean("working_hours_intro_viewed");
    }

    private void dispatchLoadComplete() {
        if (view != null) {
            view.dismissLoading();
        }
    }

    @Override
    public void runInBackground() {
        // dispatchLoadComplete is the completion action, so the loading indicator is dismissed
        // only if a view is still attached when the sync finishes.
        new StringsSyncManager(context).sync(() -> dispatchLoadComplete(), true);
    }

    @Override
    public CompanyArea findOrPickArea(String areaId, boolean isSuperboss) {
        ResponseLogin user = getUserData();
        if (user == null) return null;

        CompanyArea result = null;
        ArrayList<CompanyArea> areas = user.getCompany().getAreas();
        // The loop stops at the first matching id. For example, with areas "3" and "7" and areaId
        // "7", the second area is returned at i=1, while areaId "9" leaves result null.
        for (int i = 0; i < areas.size() && result == null; i++) {
            CompanyArea candidate = areas.get(i);
            if (candidate.getId().equals(areaId)) {
                result = candidate;
            }
        }
        if (result == null) {
            // Passing this as the listener means the picker can report back through onAreaChosen.
            AreaSelectionPresenter presenter = new AreaSelectionPresenter((Activity) context, user, this);
            result = presenter.getArea(areaId, isSuperboss, false, false, 1550);
        }
        return result;
    }

    @Override
    public void saveWorkingHoursConfig(WorkingHoursConfig config) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Stored as JSON under a key scoped to the user's id, so each account keeps its own
            // config.
            String value = new Gson().toJson(config);
            db.putValue(CacheKeys.workingHoursConfigKey(user.getId()), value);
        }
    }

    @Override
    public void savePasswordExpiration(String value) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // The key is the prefix joined to the id: user id "42" gives "password_expiration42",
            // which getPasswordExpiration reads back.
            AppPreferences.saveString("password_expiration" + user.getId(), value);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public String getLastCompanyId() {
        ResponseLogin user = getUserData();
        // Falls back to "0" when no user is stored.
        return user != null ? db.getValue(CacheKeys.lastAreaKey(user.getId())) : "0";
    }

    @Override
    public void onAreaChosen(CompanyArea area, boolean selected, boolean forSelection, boolean forProfile) {
        if (area != null) {
            // The forSelection and forProfile arguments are ignored; the view always receives
            // false and index -1.
            view.showArea(area, selected, false, -1);
        }
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea area, boolean selected, Coworker coworker) {
        // No-op
    }

    @Override
    public void loadNotifications(boolean updateCache) {
        ResponseLogin user = getUserData();
        // Runs only for a stored, unrestricted user after a login has set "do_login".
        if (user != null && !user.isAccessRestricted() && isLoginPending()) {
            String sessionId = user.getSessionId();
            // Requests list type 1, the same list number under which onNotificationsLoaded caches
            // the raw response.
            String request = RequestBuilder.buildListTypeRequest(sessionId, 1, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            Bundle extras = new Bundle();
            // updateCache travels in the request extras because the callback has no other way to
            // learn it.
            extras.putBoolean("update_cache", updateCache);
            NotificationsRequest.requestNotifications(request, extras, this);
        }
    }

    @Override
    public void onNotificationsLoaded(ResponseNotifications response, String raw, Bundle extras) {
        if (view == null) return;

        // Missing extras count as false.
        boolean updateCache = extras != null && extras.getBoolean("update_cache", false);

        // Stays empty when the response is null or no user is stored.
        String previous = "";
        if (response != null) {
            ResponseLogin user = getUserData();
            if (user != null) {
                String key = CacheKeys.notificationsListKey(user.getId(), 1);
                // The previous cached raw text is read before it can be overwritten, so the view
                // can compare old and new.
                previous = db.getValue(key);
                // Only a status of 1 refreshes the cache; other responses are still shown but
                // leave the old cache in place.
                if (response.getStatus() == 1) {
                    db.putValue(CacheKeys.notificationsListKey(user.getId(), 1), raw);
                }
            }
        }

        view.showNotifications(response, updateCache, previous);
    }

    @Override
    public void onNotificationsFailed(HappyException exception) {
        if (view != null) {
            // A failure reaches the view as a null response with no previous cache.
            view.showNotifications(null, false, "");
        }
    }

    @Override
    public void loginWithBiometric(boolean value) {
        ResponseLogin user = getUserData();
        if (user == null || user.isAccessRestricted()) return;

        // Records the open time before the request; onWhatsupError later overwrites it with a time
        // one hour earlier.
        db.putValue(CacheKeys.timeWhatsupOpenKey(user.getId()), String.valueOf(System.currentTimeMillis()));

        String token = db.getSubValue(user.getId());
        String request = RequestBuilder.buildUserCodeVersionRequest(
                user.getSessionId(), token,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
        );

        Bundle extras = new Bundle();
        // The flag is read back in onWhatsupLoaded and passed to showWhatsup.
        extras.putBoolean("biometric", value);
        WhatsupApi.fetchWhatsup(request, extras, this);
    }

    @Override
    public void sendLoginRequest(StringPair credentials) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String configJson = db.getValue(CacheKeys.openIdRequiredConfigKey(user.getId()));
            // A missing or empty stored config makes Gson return null, and the login type then
            // falls back to 0, as in loginWithSavedCredentials.
            ExperimentConfig config = new Gson().fromJson(configJson, ExperimentConfig.class);

            String sessionId = user.getSessionId();
            String email = credentials.getFirst();
            String password = credentials.getSecond();
            // With no stored config the login type is 0.
            int loginType = config != null ? config.getLoginType() : 0;
            String version = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            // Passes an empty string in the sixth slot, whereas loginWithSavedCredentials passes
            // null there.
            String request = RequestBuilder.buildLoginRequest(sessionId, email, password, loginType, "", version, language);
            executeRequest(request, false);
        }
    }

    @Override
    public void sendLoginWithMode(StringPair credentials, int mode) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String sessionId = user.getSessionId();
            String email = credentials.getFirst();
            String password = credentials.getSecond();
            String version = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            // sendLoginWithMode and sendLoginWithCode build the same request; their int goes into
            // the slot sendLoginRequest fills with the configured login type.
            String request = RequestBuilder.buildLoginRequest(sessionId, email, password, mode, "", version, language);
            executeRequest(request, false);
        }
    }

    @Override
    public void sendLoginWithCode(StringPair credentials, int code) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String sessionId = user.getSessionId();
            String email = credentials.getFirst();
            String password = credentials.getSecond();
            String version = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String request = RequestBuilder.buildLoginRequest(sessionId, email, password, code, "", version, language);
            executeRequest(request, false);
        }
    }

    @Override
    public void loginAgainWithCurrentUser() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String version = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            // Sends the stored session id through the version/OS builder; loginWithUrl uses the
            // same builder with the encoded data in that slot.
            String request = RequestBuilder.buildVersionOsRequest(user.getSessionId(), version, language);
            executeRequest(request, false);
        }
    }

    @Override
    public void loginWithSavedCredentials() {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Credentials come from preferences keyed by the user id, not from the arguments of
            // any caller.
            String email = AppPreferences.loadString("user_mail" + user.getId());
            String password = AppPreferences.loadString("user_pass" + user.getId());
            String version = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String request = RequestBuilder.buildLoginRequest(user.getSessionId(), email, password, 0, null, version, language);
            executeRequest(request, false);
        }
    }

    @Override
    public void loginWithUrl(String url) {
        String version = ContextUtils.getVersionCode(context);
        String language = ContextUtils.getLanguage(context);
        String request = RequestBuilder.buildVersionOsRequest(url, version, language);
        executeRequest(request, false);
    }

    /**
     * true routes through LoginRequest2 and false through LoginApi. Only reloadSession passes
     * true, and the two helpers answer through different callback methods of this class.
     */
    public void executeRequest(String request, boolean isLoginRequest) {
        if (isLoginRequest) {
            LoginRequest2.login(request, this);
        } else {
            LoginApi.login(request, null, this);
        }
    }

    @Override
    public void reloadSession() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = CacheKeys.clientCodeKey(user.getId());
            String clientCode = db.getValue(key);
            try {
                // A parse failure is logged and no request is sent.
                ResponseClientCode response = JsonResponseParser.parseClientCode(clientCode);
                String clientId = String.valueOf(response.getClientId());
                String version = ContextUtils.getVersionCode(context);
                String language = ContextUtils.getLanguage(context);
                String request = RequestBuilder.buildClientVersionOsRequest(clientId, version, language);
                executeRequest(request, true);
            } catch (HappyException exception) {
                AppLogger.logException(TAG, "json parse", exception);
            }
        }
    }

    @Override
    public ResponseClientCode getClientCodeResponse() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = CacheKeys.clientCodeKey(user.getId());
            String clientCode = db.getValue(key);
            // An empty or missing stored code returns null without parsing, and so does a parse
            // failure.
            if (!TextUtils.isEmpty(clientCode)) {
                try {
                    return JsonResponseParser.parseClientCode(clientCode);
                } catch (HappyException exception) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isRestored() {
        return restored;
    }

    @Override
    public void resetSession() {
        // Only shows the logoff dialog; the session is not cleared here.
        session.showLogoffDialog();
    }

    @Override
    public boolean shouldCleanCache() {
        String code = db.getValue(CacheKeys.currentSessionKey());
        // The answer comes from the server experiments for the current session code.
        return ServerExperiments.getInstace(context).getCleanCache(code);
    }

    @Override
    public void logout() {
        session.logoutUser(true, LogoutType.NORMAL);
    }

    @Override
    public void fetchFcmToken() {
        ResponseLogin user = getUserData();
        if (user != null && !user.isAccessRestricted() && isLoginPending()) {
            // The user is captured now, so the token is reported for this user even if the stored
            // user changes before Firebase completes.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> onFcmTokenFetched(user, task));
        }
    }

    @Override
    public String getPasswordExpiration() {
        ResponseLogin user = getUserData();
        return user != null ? AppPreferences.loadString("password_expiration" + user.getId()) : "";
    }

    @Override
    public void setClientColor(String value) {
        AppPreferences.saveString("client_color", value);
    }

    @Override
    public void saveClientCode(String code) {
        db.putValue(CacheKeys.currentSessionKey(), code);
    }

    @Override
    public void saveUserMail(String value) {
        ResponseLogin user = getUserData();
        if (user != null) {
            db.putValue(CacheKeys.userEmailKey(user.getId()), value);
        }
    }

    @Override
    public String getUserMail() {
        ResponseLogin user = getUserData();
        return user != null ? db.getValue(CacheKeys.userEmailKey(user.getId())) : "";
    }

    private ArrayList getSavedTopics() {
        ArrayList<String> topics = new ArrayList();
        String rawTopics = db.getValue(CacheKeys.sessionsListKey());
        if (!TextUtils.isEmpty(rawTopics)) {
            // StringTokenizer skips empty tokens, so "a--b-" yields ["a", "b"]; a missing or empty
            // value yields an empty list.
            StringTokenizer tokenizer = new StringTokenizer(rawTopics, "-");
            while (tokenizer.hasMoreTokens()) {
                topics.add(tokenizer.nextToken());
            }
        }
        return topics;
    }

    @Override
    public ResponseLogin getLoginFromStorage(String mail, String pass) {
        return db.findLogin(mail, pass);
    }

    @Override
    public boolean isFingerprintEnabled() {
        ResponseLogin user = getUserData();
        // The fingerprint flag is stored per user id and is false when no user is stored.
        return user != null && AppPreferences.loadBoolean("USE_FINGERPRINT_" + user.getId());
    }

    @Override
    public void onWhatsupError(HappyException exception) {
        // Stores a time one hour before now: for now = 10,000,000 ms it stores 6,400,000.
        String value = String.valueOf(System.currentTimeMillis() - (60 * 60 * 1000));
        ResponseLogin user = getUserData();
        if (user != null) {
            db.putValue(CacheKeys.timeWhatsupOpenKey(user.getId()), value);
        }
        if (view != null) {
            view.showWhatsup(null, false);
        }
    }

    @Override
    public ResponseNotifications getCachedNotifications() {
        ResponseLogin user = getUserData();
        return user != null ? db.getNotifications(user.getId(), 1) : null;
    }

    @Override
    public ResponseLogin updateLogin(ResponseLogin user, String raw) {
        // The stored login is restored from the database first, and the raw JSON is then saved
        // under the restored user's id; raw itself is not parsed here.
        ResponseLogin updated = ResponseLogin.restore(db, user);
        db.putValue(CacheKeys.loginKey(updated.getId()), raw);
        return updated;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    private void onFcmTokenFetched(ResponseLogin user, Task<String> task) {
        // On failure nothing is sent, so onActionDone does not run and restored keeps its value.
        if (!task.isSuccessful()) {
            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }

        String currentToken = task.getResult();
        String oldToken = db.getValue(CacheKeys.tokenKey(user.getId()));
        String storedOldToken = db.getValue(CacheKeys.oldTokenKey(user.getId()));
        storedOldToken = storedOldToken == null ? "" : storedOldToken;

        // If the fetched token differs from the stored one, old is the stored token, or the stored
        // old token when none is stored. For example, stored "t1" and fetched "t2" send old "t1"
        // and new "t2".
        if (!currentToken.equals(oldToken)) {
            if (oldToken == null) {
                oldToken = storedOldToken;
            }
        } else {
            // If the fetched token equals the stored one, the pair from the last send is repeated:
            // after "t1"→"t2" was stored, fetching "t2" again sends old "t1" and new "t2".
            currentToken = oldToken;
            oldToken = storedOldToken;
        }

        // Only the presence of a "PUSH_ENABLED" entry matters, not its content.
        boolean pushEnabled = db.getValue("PUSH_ENABLED") != null;

        String request = RequestBuilder.buildTokenChangeRequest(
                user.getSessionId(),
                oldToken,
                currentToken,
                pushEnabled,
                getSavedTopics(),
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
        );

        Bundle extras = new Bundle();
        // Both tokens ride in the extras so onActionDone stores exactly the pair that was sent.
        extras.putString("current_token", currentToken);
        extras.putString("old_token", oldToken);
        ActionRequest2.sendAction(request, extras, this);
    }

    @Override
    public void onLoginLoaded(final ResponseLogin user, String rawResponse) {
        // Nothing happens without a view, so "do_login" is set only when a view is attached.
        if (view != null) {
            view.finishLoading();
            AppPreferences.saveBoolean("do_login", true);
            final ResponseLogin restored = getUserData();
            if (restored != null) {
                final String key = CacheKeys.loginKey(restored.getId());
                // The view gets the new raw response and the previously cached raw login for the
                // restored user, so it can compare them.
                final String cached = db.getValue(key);
                view.showLoggedIn(user, rawResponse, cached);
            }
        }
    }

    /**
     * Same handling as onLoginLoaded, for responses coming through LoginRequest2.
     */
    @Override
    public void onLoginSuccess(final ResponseLogin user, String rawResponse) {
        if (view != null) {
            view.finishLoading();
            AppPreferences.saveBoolean("do_login", true);
            final ResponseLogin restored = getUserData();
            if (restored != null) {
                final String key = CacheKeys.loginKey(restored.getId());
                final String cached = db.getValue(key);
                view.showLoggedIn(user, rawResponse, cached);
            }
        }
    }

    @Override
    public void onLoginFailure(HappyException exception) {
        // Delegates with null extras, so both login helpers share the same error handling.
        onLoginError(exception, null);
    }

    @Override
    public void onLoginError(HappyException exception, Bundle extras) {
        if (view != null) {
            view.finishLoading();
            // Connection errors still show the stored user as logged in, with empty raw and cached
            // text, before reporting the error.
            if (exception instanceof ConnectionServiceException) {
                ResponseLogin user = ResponseLogin.getInstance(context);
                view.showLoggedIn(user, "", "");
                view.errorService(exception);
            } else {
                // Any other failure is reported as a new AuthorizationException, so the original
                // exception does not reach the view.
                view.errorService(new AuthorizationException());
            }
        }
    }

    @Override
    public void onActionDone(final Bundle extras) {
        // restored is set even when no user is stored; the tokens are saved only for a stored
        // user.
        restored = true;
        ResponseLogin user = getUserData();
        if (user != null) {
            db.putValue(CacheKeys.tokenKey(user.getId()), extras.getString("current_token"));
            db.putValue(CacheKeys.oldTokenKey(user.getId()), extras.getString("old_token"));
            // This flag goes to the default shared preferences directly rather than through
            // AppPreferences.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SENT_TOKEN", true).apply();
        }
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup whatsup, Bundle extras, String rawResponse) {
        if (view != null) {
            // A missing flag reads as false; extras is used without a null check here.
            boolean shouldShow = extras.getBoolean("biometric");
            view.showWhatsup(whatsup, shouldShow);
            ResponseLogin user = getUserData();
            if (user != null) {
                // The raw whatsup response is cached only while a view is attached.
                db.putValue(CacheKeys.whatsupKey(user.getId()), rawResponse);
            }
        }
    }

}
