/*
 * Declares the operations the home screen uses: starting network requests for login, what's-new
 * content, alerts and push settings, reading and writing cached user values, and clearing or
 * ending the session. Request results reach the SchedulerView set through attachView
 * asynchronously rather than as return values.
 */
package app.home;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

import app.pair.StringPair;

public interface SchedulerInteractor {

    void attachView(SchedulerView view);

    boolean shouldCleanCache();

    void refreshCache();

    boolean isIntentConsumed();

    void requestWhatsUp(boolean createApp);

    void requestPushSettings();

    void requestAlerts(boolean updateCache);

    void requestPublicLogin();

    void requestClientLogin(StringPair clientId, int type);

    void requestBasicLogin();

    String getSessionId();

    ResponseLogin getUserData();

    ResponseNotifications getNotifications();

    // ** LOGIN **
    ResponseLogin saveLogin(ResponseLogin responseLogin, String jsonLogin);

    void storeUserKey(String userKey);

    void storePasswordExpiration(String notExpirationPasswordAllowed);

    /**
     * In MainSchedulerInteractor this flag gates both push-settings and alert requests.
     */
    void setLoginPending(boolean loginPending);

    boolean isLoginPending();

    boolean isFingerprintEnabled();

    void setSyncEnabled(boolean fingerprintEnabled);

    // Sessions
    void clearSession();

    String getPasswordExpiration();

    void logout();

    boolean isTokenSent();

    void clearCache();
}
