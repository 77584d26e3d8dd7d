/*
 * Declares what the main screen's presenter can ask of its data side. This covers restoring and
 * clearing the session, stored flags and credentials, several ways to send a login request, and
 * loading notifications and whatsup data. It also covers area lookup and push token registration.
 * The interactor implements these against a local database and preferences, and sends network
 * results back through an attached MainLeftView. Most of its callbacks drop those results while no
 * view is attached.
 */
package app.main.login;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

import app.pair.StringPair;

import app.session4.SessionInvalidListener;

public interface MainLeftActions {

    void attachView(MainLeftView view);
    void restoreSessionFromStore();
    void clearSession();
    void clearEntries();
    void setSessionEnabled(boolean enabled);
    void updateSessionUser(ResponseLogin login);
    void setSessionInvalidListener(SessionInvalidListener listener);
    void clearNotifications();
    void setLoginPending(boolean pending);
    boolean isLoginPending();
    boolean isIntentConsumed();
    void clearStoredCredentials();
    void setWorkingHoursIntroEnabled(boolean enabled);
    boolean shouldShowWorkingHoursIntro();
    void runInBackground();
    /**
     * The implementation returns null when no user is stored, and otherwise falls back to an
     * interactive area picker when no area of the user's company has this id.
     */
    CompanyArea findOrPickArea(String id, boolean isSuperboss);
    void saveWorkingHoursConfig(WorkingHoursConfig config);
    void savePasswordExpiration(String value);
    ResponseLogin getUserData();
    String getLastCompanyId();
    void loadNotifications(boolean updateCache);
    /**
     * The implementation fetches whatsup data; the flag only travels with the request and reaches
     * the view's showWhatsup.
     */
    void loginWithBiometric(boolean biometric);
    void sendLoginRequest(StringPair credentials);
    void sendLoginWithMode(StringPair credentials, int mode);
    void sendLoginWithCode(StringPair credentials, int code);
    void loginAgainWithCurrentUser();
    void loginWithSavedCredentials();
    /**
     * The implementation does not need a stored user, unlike the other login variants.
     */
    void loginWithUrl(String encodedData);
    void reloadSession();
    ResponseClientCode getClientCodeResponse();
    boolean isRestored();
    void resetSession();
    boolean shouldCleanCache();
    void logout();
    void fetchFcmToken();
    String getPasswordExpiration();
    void setClientColor(String color);
    void saveClientCode(String code);
    void saveUserMail(String mail);
    String getUserMail();
    ResponseLogin getLoginFromStorage(String mail, String pass);
    boolean isFingerprintEnabled();
    ResponseNotifications getCachedNotifications();
    ResponseLogin updateLogin(ResponseLogin login, String json);
}
