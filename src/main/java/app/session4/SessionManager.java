/*
 * Handles logout, switching to another stored account, and re-login for one activity. logoutUser
 * always sends a token request through FlaggedDtoApi. If sendToServer is true, it shows a loading
 * screen and continues in onFlaggedDtoLoaded after a status-OK reply; otherwise it continues at
 * once. Continuing means removing shortcuts and calling restoreSession. restoreSession either
 * clears everything and opens LoginActivity, or switches to the account id returned by DbHelper
 * and then notifies a SessionListener activity or opens the main screen. The logoutType set by
 * logoutUser travels with these intents, and the activity must be a BaseActivity for the loading,
 * dialog, error and biometric calls.
 */
package app.session4;

import app.base.BaseActivity;

import api.request.FlaggedDtoApi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.preferences.AppPreferences;
import app.pair.StringPair;
import app.login4.LoginView;
import app.util3.AppLifecycleListener;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import app.util3.ShortcutHelper;

import fragments.IntentFactory;

import footer.FooterView;

import org.koin.java.KoinJavaComponent;

import app.session.SessionTracker;

import ui.ClientCodeHandler;
import ui.HandlerRegistry;

import ui.dialogs.DialogHelper;

public class SessionManager implements FooterView, LoginView, FlaggedDtoApi.FlaggedDtoCallback {

    private final Activity activity;
    private ResponseLogin loginResponse;
    private SessionInvalidListener listener;
    private final DbHelper preferences;
    /**
     * Starts as NORMAL and is set by logoutUser. It is reset to NORMAL when a reload fails, and it
     * is read by restoreSession and placed in the navigation intents.
     */
    private LogoutType logoutType = LogoutType.NORMAL;

    public SessionManager(Activity activity) {
        this.activity = activity;
        this.preferences = DbHelper.getInstance(activity);
        this.loginResponse = ResponseLogin.getInstance(activity);
    }

    public SessionManager(Activity activity, ResponseLogin responseLogin) {
        this.activity = activity;
        this.preferences = DbHelper.getInstance(activity);
        this.loginResponse = responseLogin;
    }

    /**
     * Gets the IntentFactory from Koin and starts the stop intent on a single-thread executor.
     * shutdown() still lets the queued task run. Failures while getting the factory or building
     * the intent are logged; a failure inside the executor task is not caught here.
     */
    private void stopAudioService(Activity context) {
        try {
            IntentFactory intentFactory = KoinJavaComponent.get(IntentFactory.class);
            Intent intent = intentFactory.createStopIntent(context);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> startAudioService(context, intent));
            executor.shutdown();
        } catch (Exception e) {
            AppLogger.logError("SessionManager", "Could not stop audio service");
        }
    }

    /**
     * Used when status2 is 1. It removes the stored login data and current-session keys, resets
     * the ResponseLogin singleton, blanks the saved client mail and password, stops audio, and
     * then goes to the login screen.
     */
    private void clearSession() {
        preferences.removeValue(CacheKeys.loginDataKey());
        preferences.removeValue(CacheKeys.currentSessionKey());
        ResponseLogin.clearInstance();

        preferences.removeValue("newLoginClient");
        AppPreferences.saveString("mail_client", "");
        AppPreferences.saveString("pass_client", "");
        stopAudioService(activity);
        logout();
    }

    private static void startAudioService(Activity context, Intent intent) {
        context.startService(intent);
    }

    private void onLogoffConfirmed(DialogInterface dialog, int which) {
        loginWithStoredUser();
    }

    private void runPendingTasks() {
        ShortcutHelper shortcutHelper = new ShortcutHelper(activity);
        shortcutHelper.removeAllShortcuts();
    }

    /**
     * Only result code 136 is acted on. Any other code, or a missing listener, does nothing.
     */
    private void onAuthResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == 136) {
            if (listener != null) {
                listener.onSessionInvalid();
            }
        }
    }

    private void launchBiometric() {
        Intent intent = new Intent(activity, BiometricActivity.class);
        ((BaseActivity) activity).launchIntent(intent, this::onAuthResult);
    }

    @Override
    public void onMessageDismissed(String message) { }

    @Override
    public void onLoginError(Exception error) { }

    @Override
    public void onSessionRefreshed() { }

    @Override
    public void onCredentialsSaved(String userName, String userEmail, String token) { }

    @Override
    public void onLoginResult(int statusCode, String message) { }

    /**
     * Replies to requests sent without loading (sendToServer false) are ignored, because
     * logoutUser already continued for them. Replies are also ignored once the activity is
     * finishing or destroyed. A status that is not OK only hides the loading screen.
     */
    @Override
    public void onFlaggedDtoLoaded(BaseDto baseDto, boolean withLoading) {
        if (!withLoading || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ((BaseActivity) activity).hideLoading2();
        if (baseDto.isStatusOk()) {
            runPendingTasks();
            restoreSession(loginResponse.getId());
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        showError(exception);
    }

    /**
     * Uses the same guard as onFlaggedDtoLoaded, so errors from requests sent without loading are
     * never shown.
     */
    @Override
    public void onFlaggedError(HappyException exception, boolean withLoading) {
        if (!withLoading || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ((BaseActivity) activity).hideLoading2();
        showError(exception);
    }

    /**
     * Opens biometric login only if this user enabled fingerprint, the check is not manual, and
     * the static authInProgress flag shows no prompt is already open.
     */
    public void checkFingerprint(boolean manual) {
        boolean useFingerprint = AppPreferences.loadBoolean("USE_FINGERPRINT_" + loginResponse.getId());
        if (useFingerprint && !manual) {
            if (!BiometricActivity.authInProgress) {
                launchBiometric();
            }
        }
    }

    /**
     * Logs out locally without waiting for the server and marks the session end as an
     * authorization error.
     */
    public void onUnauthorized() {
        logoutUser(false, LogoutType.ERROR_AUTHORIZATION);
        AndroidApplication.startupCount = 1;
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    public void showError(HappyException exception) {
        ((BaseActivity) activity).handleError(exception);
    }

    /**
     * Example: logoutUser(false, ERROR_AUTHORIZATION) still sends the token request, but with
     * withLoading false. It then removes shortcuts and calls restoreSession straight away. With
     * true, it waits for the server reply behind a loading screen. Nothing happens if
     * loginResponse is null.
     */
    public void logoutUser(boolean sendToServer, LogoutType type) {
        logoutType = type;

        if (loginResponse != null && activity != null) {
            String token = loginResponse.getSessionId();
            String userId = loginResponse.getId();
            String site = preferences.getValue(CacheKeys.userSiteKey(loginResponse.getId()));

            // sendToServer is passed as the withLoading flag that both callbacks check.
            FlaggedDtoApi.fetchFlaggedDto(RequestBuilder.buildTokenRequest(
                    token,
                    userId,
                    site,
                    ContextUtils.getVersionCode(activity),
                    ContextUtils.getLanguage(activity)
            ), sendToServer, this);

            if (sendToServer) {
                ((BaseActivity) activity).setLoadingMessage(AppSession.getSessionString("LOGIN_OUT"));
                ((BaseActivity) activity).showLoading3();
            } else {
                runPendingTasks();
                restoreSession(loginResponse.getId());
            }
        }
    }

    /**
     * An empty result from removeAccountId means no other account is left, so everything is
     * cleared and the login screen opens. Otherwise the text before the first "-" becomes the
     * current session; for example, "42-x" selects 42. If reloading that session fails, the type
     * resets to NORMAL and the method repeats with 42, continuing until an account loads or none
     * remain.
     */
    public void restoreSession(String userId) {
        String accountId = preferences.removeAccountId(userId);
        stopAudioService(activity);
        if (TextUtils.isEmpty(accountId)) {
            preferences.clearSession();
            AppSession.clearSession(activity.getApplicationContext());
            AppPreferences.saveString("mail_client", "");
            AppPreferences.saveString("pass_client", "");
            logout();
        } else {
            preferences.setBaseUrl(userId);
            String[] parts = accountId.split("-");
            preferences.putValue(CacheKeys.currentSessionKey(), parts[0]);
            loginResponse = ResponseLogin.reload(activity);
            if (loginResponse != null) {
                // DELETE_ACCOUNT always goes to the main screen, even when the activity is a
                // SessionListener.
                if (activity instanceof SessionListener && logoutType != LogoutType.DELETE_ACCOUNT) {
                    ((SessionListener) activity).onSessionLoaded(loginResponse, logoutType);
                } else {
                    navigateToMain();
                }
            } else {
                logoutType = LogoutType.NORMAL;
                restoreSession(parts[0]);
            }
        }
    }

    /**
     * The new task clears the back stack before this activity finishes. The listener and
     * SessionTracker are notified after the switch starts.
     */
    public void logout() {
        AppLifecycleListener.destroy();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout_type", logoutType);
        activity.startActivity(intent);
        activity.finish();

        if (activity instanceof SessionListener) {
            ((SessionListener) activity).onSessionCleared();
        }

        SessionTracker sessionTracker = new SessionTracker(activity);
        sessionTracker.onLogout();
    }

    /**
     * Reloads the login response, then replaces the task with the main screen, marking user_closed
     * and passing the current logoutType.
     */
    public void navigateToMain() {
        stopAudioService(activity);
        loginResponse = ResponseLogin.reload(activity);
        Intent intent = new Intent(activity, MainLeftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("user_closed", true);
        intent.putExtra("logout_type", logoutType);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A cached client code that fails to parse is treated as absent. When status2 is 1 the session
     * is cleared locally and no server logout happens. Otherwise a handler matching the client's
     * login type, if there is one, gets the stored email and password, and then a server logout
     * with NORMAL always follows.
     */
    public void loginWithStoredUser() {
        String json = preferences.getValue(CacheKeys.clientCodeKey(loginResponse.getId()));
        ResponseClientCode clientCode = null;
        try {
            clientCode = JsonResponseParser.parseClientCode(json);
        } catch (HappyException ignored) { }

        if (loginResponse.getStatus2() == 1) {
            clearSession();
        } else {
            if (clientCode != null) {
                HandlerRegistry registry = new HandlerRegistry();
                ClientCodeHandler handler = registry.findHandler(clientCode.getTypeLogin());
                if (handler != null) {
                    String email = AppPreferences.loadString("user_mail" + loginResponse.getId());
                    String password = AppPreferences.loadString("user_pass" + loginResponse.getId());
                    StringPair credentials = new StringPair(email, password);
                    handler.handle(this, clientCode, loginResponse, credentials);
                }
            }
            logoutUser(true, LogoutType.NORMAL);
        }
    }

    public void setListener(SessionInvalidListener listener) {
        this.listener = listener;
    }

    public void setLoginResponse(ResponseLogin loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * Confirming the log-off dialog runs loginWithStoredUser.
     */
    public void showLogoffDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> onLogoffConfirmed(dialog, which);
        DialogHelper.showOkCancelDialog(
                (BaseActivity) activity,
                AppSession.getSessionString("LOGOFF"),
                AppSession.getSessionString("LOGOFF_MSG"),
                AppSession.getSessionString("LOGOFF"),
                AppSession.getSessionString("CANCEL"),
                listener
        );
    }
}
