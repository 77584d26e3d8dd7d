/*
 * Drives the startup screen by pairing a StartupView with a StartupInteractor it creates and
 * registers itself on as listener. onStartupComplete applies company colours, prepares the view,
 * clears the login flag, and starts the maintenance check and data sync. The maintenance answer
 * decides whether startup goes on. Going on either opens home directly or runs the login task
 * first, whose onDatabaseReady then opens home.
 */
package startup;

import android.os.Handler;

import app.util3.AppLifecycleListener;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.utils.AppUtils;

public class StartupPresenter implements StartupListener {

    private final StartupView view;
    private final StartupDataSource interactor;

    public StartupPresenter(StartupView view) {
        this.view = view;
        this.interactor = new StartupInteractor(view.getContext());
        interactor.setListener(this);
    }

    @Override
    public void onMaintenance(ResponseMaintenance response) {
        // Startup only continues when the view does not handle the maintenance mode. Server data
        // is then requested, and the next screen follows at once if a retry is allowed and the
        // lifecycle listener is initialised, or otherwise after a 1000 ms delay.
        if (!view.handleMaintenance(response.getMode(), response.getMessage())) {
            interactor.requestServerData();
            if (view.canRetryLogin() && AppLifecycleListener.isInitialized()) {
                AppLifecycleListener.destroy();
                proceedToNextScreen();
            } else {
                AppLifecycleListener.destroy();
                new Handler().postDelayed(this::proceedToNextScreen, 1000L);
            }
        }
    }

    private void proceedToNextScreen() {
        if (interactor.isDatabaseEncrypted()) {
            view.goToHome();
        } else {
            view.showLoadingScreen();
            interactor.runLoginTask();
        }
    }

    @Override
    public void onStartupComplete() {
        ResponseLogin login = interactor.getUserData();
        if (login != null) {
            AppUtils.applyThemeColors(
                    login.getCompany().getColor(),
                    login.getCompany().getSecondColor(),
                    login.getCompany().getThirdColor()
            );
        }
        view.initView();
        interactor.clearLogin();
        view.showSplashContent();
        interactor.checkMaintenance();
        interactor.startDataSync();
    }

    @Override
    public void onProgress(int progress) {
        view.showProgress(progress);
    }

    @Override
    public void onDatabaseReady() {
        view.goToHome();
    }
}
