package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.workinghours3.WorkingHourDialog;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

import com.androidquery.AQuery;

import org.koin.java.KoinJavaComponent;

import ui.dialogs.DialogHelper;
import ui.dialogs.LoadingDialog;

/**
 * Base of the app's screens: a blocking loading dialog, error and maintenance handling, the
 * status bar colour, empty views, the keyboard, and starting screens for a result.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Must be created with the activity (before onCreate) for the result API to accept it.
     */
    public final LauncherHelper launcher = LauncherHelper.create(this);

    /**
     * The working-hours dialog on show over this screen, if any (kept so only one is open).
     */
    public WorkingHourDialog helper;

    private static final String DEV_BANNER = "dev_banner";

    /**
     * Loads images into this screen's views.
     */
    public AQuery storage;

    /**
     * True between onResume and onPause: fragment transactions may be committed.
     */
    protected boolean resumed;

    private LoadingDialog loadingDialog;
    private boolean alive;
    private AppUpdateManager updateManager;
    private InstallStateUpdatedListener updateListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
        loadingDialog = new LoadingDialog(this, AppUtils.primaryColor);
        loadingDialog.setCancelable(false);
        storage = new AQuery(this);
        // A screen that hears the app's events (the home shells, what's-up) gets them while it lives.
        if (this instanceof DrawerListener) {
            EventBus.register((DrawerListener) this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        alive = false;
        if (this instanceof DrawerListener) {
            EventBus.unregister((DrawerListener) this);
        }
        // A dialog still showing would leak the window of a finished activity.
        hideLoading2();
        unregisterUpdateListener();
        super.onDestroy();
    }

    public boolean isAlive() {
        return alive && !isFinishing() && !isDestroyed();
    }

    //region loading
    public void setLoadingMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }

    public void showLoading3() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading2() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoading3();
    }

    public void hideLoading() {
        hideLoading2();
    }

    public void showLoadingDialog() {
        showLoading3();
    }

    public void hideLoadingDialog() {
        hideLoading2();
    }

    public void showLoading2() {
        showLoading3();
    }

    public void hideLoading3() {
        hideLoading2();
    }

    public void showLoadingView() {
        showLoading3();
    }

    public void hideLoadingView() {
        hideLoading2();
    }

    public void showLoadingMessage() {
        showLoading3();
    }

    public void showProgress() {
        showLoading3();
    }

    public void hideProgress() {
        hideLoading2();
    }
    //endregion

    public void showAlert(String title, String msg) {
        hideLoading2();
        if (!isAlive()) {
            return;
        }
        DialogHelper.showAlert(this, title, msg);
    }

    public void showError(String msg) {
        hideLoading2();
        if (!isAlive()) {
            return;
        }
        DialogHelper.showErrorDialog(this, AppSession.getSessionString("ERROR"), msg);
    }

    public void handleError(HappyException error) {
        hideLoading2();
        if (!isAlive()) {
            return;
        }
        DialogHelper.showErrorDialog(this, AppSession.getSessionString("ERROR"), error.getMessage());
    }

    /**
     * Opens the maintenance screen with its message when mode is on (not 0). Returns true then, so
     * the caller stops what it was doing.
     */
    public boolean handleMaintenance(int mode, String message, int menuType) {
        if (mode == 0) {
            return false;
        }
        Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.putExtra("message", message);
        startActivity(intent);
        finish();
        return true;
    }

    public boolean onNotificationAction(AppEvent event, Bundle extras) {
        return false;
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setToolbarTitleColored(String title, int color) {
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        SpannableString text = new SpannableString(title == null ? "" : title);
        if (color != 0) {
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bar.setTitle(text);
    }

    public void setToolbarTitle(String title) {
        setToolbarTitleColored(title, 0);
    }

    public void setToolbarTitle3(String title) {
        setToolbarTitle(title);
    }

    /**
     * The toolbar's navigation (back) button closes the screen the way Back does.
     */
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    public void configureToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setupToolbarView(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void initToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    //region results
    public void launchIntent(Intent intent, LauncherHelper.ResultCallback callback) {
        launcher.launch(intent, callback);
    }

    public void launchIntentWithOptions(Intent intent, LauncherHelper.ResultCallback callback,
                                        ActivityOptionsCompat options) {
        launcher.launch(intent, callback, options);
    }
    //endregion

    //region empty view
    /**
     * The first direct child of the container that is an EmptyView, or null.
     */
    @Nullable
    public EmptyView findEmptyView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }
        return null;
    }

    public void removeEmptyView(ViewGroup container) {
        EmptyView emptyView = findEmptyView(container);
        if (emptyView != null) {
            container.removeView(emptyView);
        }
    }
    //endregion

    //region keyboard
    public void hideKeyboard2() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The screen itself, for the views (base.BaseView) that screens implement. */
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /** Makes one vertical list the whole screen (the invitation lists). */
    protected RecyclerView setListContent() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        return list;
    }

    public void hideSoftKeyboard() {
        hideKeyboard2();
    }

    public void hideKeyboard() {
        hideKeyboard2();
    }
    //endregion

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupBanners();
    }

    /**
     * Shows the dev-mode banner over the content while dev mode is on, and takes it away once it
     * is off.
     */
    public void setupBanners() {
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        removeBanner();
        ConfigJavaHelper config = KoinJavaComponent.get(ConfigJavaHelper.class);
        if (config.getYdevMode()) {
            TextView banner = new TextView(this);
            banner.setTag(DEV_BANNER);
            banner.setText("YDEV");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.RED);
            content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /**
     * Starts the store's update of the app (the update banner's tap): immediate is the full-screen
     * flow, otherwise the download runs in the background and the app restarts into the new
     * version once it is in. Nothing happens when the store offers no update of that kind.
     */
    public void forceUpdate(boolean immediate) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        int type = immediate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(type)) {
                return;
            }
            if (!immediate) {
                unregisterUpdateListener();
                updateManager = manager;
                updateListener = new InstallStateUpdatedListener() {
                    @Override
                    public void onStateUpdate(InstallState state) {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            unregisterUpdateListener();
                            manager.completeUpdate();
                        }
                    }
                };
                manager.registerListener(updateListener);
            }
            manager.startUpdateFlow(info, this, AppUpdateOptions.defaultOptions(type));
        });
    }

    private void unregisterUpdateListener() {
        if (updateManager != null && updateListener != null) {
            updateManager.unregisterListener(updateListener);
        }
        updateListener = null;
    }

    public void removeBanner() {
        ViewGroup content = findViewById(android.R.id.content);
        View banner = content == null ? null : content.findViewWithTag(DEV_BANNER);
        if (banner != null) {
            content.removeView(banner);
        }
    }
}
