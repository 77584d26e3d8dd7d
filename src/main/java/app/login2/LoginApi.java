/*
 * Declares what a login and settings screen asks of its presenter: reading the cached login and
 * profile, storing tokens, indexes and fingerprint flags, toggling chat and debug options, and
 * starting remote requests. LoginPresenter implements it and reports results through the LoginView
 * given to setView. Several of its methods use that view without a null check, so setView should
 * come first.
 */
package app.login2;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

public interface LoginApi {

    void updateProfile(boolean chatEnabled);

    boolean isSessionValid();

    boolean isChatEnabled();

    void callRemote(String sessionID, int ownerId);

    String getHost();

    ResponseProfile getProfile();

    Boolean isDebugViewEnabled();

    void setYdevLogs(boolean flag);

    void setDebugMode(boolean flag);

    ResponseLogin getUserData();

    void applyYdevSettings();

    SettingsPresenter.SettingsOptions getLanguages();

    void requestConfig();

    /**
     * In LoginPresenter an unknown key gives an empty string rather than null.
     */
    String getLanguageName(String value);

    void sendLogs();

    void requestByIndex(int index);

    void saveToken(String token);

    void setFingerprintEnabled(boolean flag);

    int getStoredIndex();

    ArrayList getStoredList();

    String getStoredToken();

    /**
     * The language the user chose, or null when none was chosen.
     */
    String getSelectedLanguage();

    void showDialog(String key, String message);

    void setView(LoginView view);

    void onLoginSuccess(ResponseLogin loginData);

    void clearStorage();

    String getUserName();

    String getUserEmail();

    boolean isFingerprintEnabled();

    void saveIndex(int index);
}
