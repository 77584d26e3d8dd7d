/*
 * Declares the screen-side contract that MainPresenter drives. During start it calls showLoading,
 * applyTheme, configureUi and setUserData, then one of navigateToDeepLink, showMainContent or
 * openAction. isReady decides whether the FCM token fetch starts.
 */
package app.login6;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MainActivityView extends BaseView {
    void showMainContent();

    void showLoading();

    void navigateToDeepLink(String action);

    void refreshTabs();

    void openAction(String action);

    void showWhatsupDialog(ResponseWhatsup response);

    void goToMainTabs();

    void errorService(HappyException ex);

    void configureUi();

    void showSuggestRegister();

    void applyTheme();

    /**
     * MainPresenter starts the FCM token fetch only when this returns true.
     */
    boolean isReady();

    void showLoginFlow();

    void setUserData(ResponseLogin response);
}
