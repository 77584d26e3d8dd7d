/*
 * Declares the display operations of the main screen as a BaseView. These cover loading and
 * refresh indicators; empty, offline, retry and content states; banners, notices and hints;
 * badges; and header, profile, account and session display. They also cover login prompts, area
 * detail, dialogs, decoration and navigation. canShowWhatsup and isVisible are the only queries;
 * every other method asks the screen to change what it shows.
 */
package app.main.login;

import base.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.share2.ShareContent;

public interface MainLeftScreen extends BaseView {
    void showLoadingBar();
    void setRefreshing(boolean refreshing);

    void showEmptyState2();
    void showTutorial();
    void showMainScreen();

    void showBanner(String banner);
    void hideBanner();

    void showNotice(String notice);

    void showOffline();
    void showContent();
    void showRetry();
    void showCompanyList();
    void showSubtitle(String title);

    /**
     * Lets the screen decide whether a given whatsup response may be shown.
     */
    boolean canShowWhatsup(ResponseWhatsup whatsup);
    void showBadgeCount(int count);
    void setBadgeVisible(boolean visible, int count);
    void showProfile(ResponseLogin user);
    void hideFooter();

    void showMessageText(String message);
    void showLoginFor(String title, ResponseLogin user);
    void showUserLogin(ResponseLogin user);
    void showDialogFor(ShareContent share);
    void showAreaDetail(CompanyArea area, boolean forSelection, boolean forProfile, int actionType);
    void hideDialog();
    void showSearch();

    void showHeader(ResponseLogin user);
    void showAccount(ResponseLogin user);

    void applyDecoration(Decoration decoration);
    void resetView();
    void showSession(ResponseLogin user);
    /**
     * Unlike showUserLogin, this also takes the raw response and two flags, for biometric
     * capability and offline mode.
     */
    void showFullLogin(ResponseLogin user, String rawResponse, boolean isBiometricCapable, boolean offlineMode);

    void showHint(String translationKey);

    void refreshSideMenu();
    boolean isVisible();
    void showNavigation();
    void errorService(HappyException exception);

}
