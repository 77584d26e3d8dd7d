/*
 * Callback surface the presenter drives to update the screen: messages, loading state, pending
 * flags, errors and the hosting Activity. In LoginPresenter, setPending, onError, showProgress and
 * onLinkCopied are reached through MainThreadPoster posts or callbacks, not directly from the
 * caller's thread.
 */
package app.login2;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoginView {

    void setSyncEnabled(boolean enabled);

    void selectOption(int option);

    void setNotifications(boolean enabled);

    void openChat();

    void showMessage(String message);

    Boolean isEnabled();

    void setEnabled(boolean flag);

    void finishLoading();

    /**
     * LoginPresenter hands this Activity to SessionManager when it logs out after a successful
     * login or an account deletion.
     */
    Activity getActivity();

    ResponseLogin getUserData();

    void onError(HappyException exception);

    void clearSession();

    void onProfileSelected(ResponseLogin loginData);

    void onUserUpdated(ResponseLogin loginData);

    void selectFirstMode();

    void onCodeEntered(String token);

    void onLogout();

    void selectSecondMode();

    void showAppLinkSteps();

    void openSandbox();

    void onLinkCopied(String message);

    void resetSettings();

    void setPending(boolean flag);

    void showProgress(int ownerId);

    void loadSettings();

    void saveSetting(String sessionID, int index);

    void refreshExpirations();

    void setDisplayMode(int mode);
}
