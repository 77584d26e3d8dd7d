/*
 * Shows the launch screen while StartupPresenter drives it through the StartupView callbacks. The
 * presenter is created in onCreate with this activity as its view, then switches the bar between
 * an indeterminate spinner and a determinate bar with a loading label, and reports alerts and
 * errors as dialogs. goToHome ends startup by handing the launching intent's action, data, type
 * and extras to LoginActivity and closing this screen. The progress and loadingText fields are set
 * only in initView, so the display callbacks need initView to have run before them.
 */
package com.valtevel.woworker.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.util3.AppSession;

import startup.StartupPresenter;
import startup.StartupView;

import ui.dialogs.DialogHelper;

/**
 * The launcher. Runs the startup (maintenance check, experiments, data copy) through
 * StartupPresenter, then opens the login screen with whatever this screen was started with (push
 * taps, links and shares arrive here).
 */
public class SplashActivity extends BaseActivity implements StartupView {

    private StartupPresenter presenter;
    private ProgressBar progress;
    private TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter exists, so findViewById in initView finds the
        // splash views whenever it is called.
        setContentView(R.layout.activity_splash);
        presenter = new StartupPresenter(this);
        presenter.onStartupComplete();
    }

    @Override
    public void initView() {
        progress = findViewById(R.id.splash_progress);
        loadingText = findViewById(R.id.splash_loading_text);
        // A primaryColor of 0 counts as unset: the bar and status bar then keep the theme's
        // colours.
        if (AppUtils.primaryColor != 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(AppUtils.primaryColor));
            progress.setProgressTintList(ColorStateList.valueOf(AppUtils.primaryColor));
            setStatusBarColor(AppUtils.primaryColor);
        }
    }

    @Override
    public void showSplashContent() {
        // A spinner with the label hidden, for the time before any measurable progress exists.
        progress.setIndeterminate(true);
        progress.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingScreen() {
        // Switches to a determinate bar starting at 0 with the label shown; showProgress moves it
        // from there.
        progress.setIndeterminate(false);
        progress.setProgress(0);
        loadingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int value) {
        // Indeterminate mode is turned off here too, so a value shows even if showLoadingScreen
        // was never called.
        progress.setIndeterminate(false);
        progress.setProgress(value);
    }

    @Override
    public boolean handleMaintenance(int status, String message) {
        // Delegates to the inherited three-argument overload with -1 as the extra argument and
        // returns its result as is.
        return handleMaintenance(status, message, -1);
    }

    /**
     * True when a push was tapped while the app was running, so startup need not wait.
     */
    @Override
    public boolean canRetryLogin() {
        return getIntent().getBooleanExtra("app_running", false);
    }

    @Override
    public void goToHome() {
        Intent source = getIntent();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setAction(source.getAction());
        // setDataAndType is used because setData alone clears the type and setType alone clears
        // the data.
        intent.setDataAndType(source.getData(), source.getType());
        // Extras are copied only when the launching intent has any.
        if (source.getExtras() != null) {
            intent.putExtras(source.getExtras());
        }
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so Back from login does not return
        // here.
        finish();
    }

    @Override
    public void showAlert(String title, String msg) {
        DialogHelper.showErrorDialog(this, title, msg);
    }

    @Override
    public void showError(String msg) {
        DialogHelper.showErrorDialog(this, AppSession.getSessionString("ERROR"), msg);
    }

    @Override
    public void finishLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
