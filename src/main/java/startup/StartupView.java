/*
 * Screen operations the startup presenter drives: progress, maintenance handling, splash and
 * loading content, view setup and navigation home.
 */
package startup;

import base.BaseView;

public interface StartupView extends BaseView {
    void showProgress(int progress);
    boolean handleMaintenance(int status, String message);
    boolean canRetryLogin();
    void goToHome();
    void showLoadingScreen();
    void showSplashContent();
    void initView();
}
