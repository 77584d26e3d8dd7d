/*
 * Declares the data and network operations behind the main screen. Request methods return nothing:
 * their results arrive later through the MainView given to setView, so setView must come first.
 * Flags such as the pending-login flag persist in app preferences between instances.
 */
package app.login6;

import app.pair.StringPair;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface MainInteractor {
    void setView(MainView mainView);

    void clearCache();

    ResponseLogin getUserData();

    ResponseLogin updateLogin(ResponseLogin response, String requestBody);

    boolean isFingerprintEnabled();

    void clearSession();

    void loginWithStoredCredentials();

    void loginWithCredentials(StringPair credentials, int message);

    boolean shouldCleanCache();

    boolean isLoginPending();

    void saveDeviceId(String id);

    void setLoginPending(boolean flag);

    boolean isIntentConsumed();

    void requestBiometricLogin(boolean confirmFingerprint);

    void fetchFcmToken();

    void logout();

    void requestNotifications(boolean update);

    boolean isTokenSaved();

    void stopMessenger();
}
