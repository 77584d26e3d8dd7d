/*
 * Base fragment that owns a modal loading dialog, tracks whether it is resumed, and passes alerts
 * and errors to a hosting BaseActivity. onCreate builds the dialog, with an extra action when the
 * config's dev-mode flag is set. It also creates the AQuery instance and reads the background
 * decoration from the stored login response. Every show and hide variant ends in showLoading3 or
 * hideLoading3. On resume the fragment may swap a plain colour background for a loaded image, and
 * calls that need a BaseActivity do nothing under any other host.
 */
package app.base;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.androidquery.AQuery;

import app.util3.AppSession;
import app.util3.DependencyBridge;
import app.util3.GlideUtils;

import errors.ErrorMapper;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import result.AuthCallback;
import result.ErrorMessage;

import ui.dialogs.DialogHelper;
import ui.dialogs.LoadingDialog;

public class BaseFragment extends Fragment {

    /**
     * Created in onCreate only when an activity is attached, so it stays null otherwise.
     */
    public AQuery tracker;

    /**
     * Built during construction, before any lifecycle callback runs; startForResult hands its
     * intents and callbacks to it.
     */
    protected final LauncherHelper launcher = LauncherHelper.create(this);

    /**
     * True from onResume until the next onPause or onDestroy.
     */
    protected boolean resumed;

    /**
     * Assigned only by setupLoadingDialog from onCreate, so it stays null when onCreate ran
     * without an activity.
     */
    private LoadingDialog loadingDialog;
    private final String tag = BaseFragment.class.getSimpleName();
    /**
     * When false, onResume leaves the view background alone.
     */
    private boolean applyBackground = true;
    /**
     * Taken from the stored login response's config; null when no login data exists, and then no
     * image background is loaded.
     */
    private Decoration decoration;

    /**
     * With the dev-mode flag on, the dialog gets a title from the session strings and an action
     * that opens the confirmation dialog with ack. That callback either shows the mapped error, or
     * re-registers defaults, tells the dialog dev mode is off and rebuilds the host's banners.
     * Without the flag a plain dialog is built on the activity.
     */
    private void setupLoadingDialog() {
        ConfigJavaHelper flags = KoinJavaComponent.get(ConfigJavaHelper.class);
        if (flags.getYdevMode()) {
            AuthCallback ack = new AuthCallback() {
                @Override
                public void onFailure(@NonNull ErrorMessage error) {
                    BaseFragment.this.showError(ErrorMapper.toHappyException(error));
                }

                @Override
                public void onSuccess() {
                    DependencyBridge.registerDefault();
                    loadingDialog.onDevModeDisabled();
                    notifyHostActivity();
                }
            };
            loadingDialog = new LoadingDialog(requireContext(), AppUtils.primaryColor, AppSession.getSessionString("YDEV_DISABLE_TITLE"), () -> showConfirmDialog(ack));
        } else {
            loadingDialog = new LoadingDialog(getActivity(), AppUtils.primaryColor);
        }
    }

    /**
     * Only a BaseActivity host gets its banners rebuilt; requireActivity throws if the fragment is
     * detached.
     */
    private void notifyHostActivity() {
        FragmentActivity fa = requireActivity();
        if (fa instanceof BaseActivity) {
            BaseActivity ba = (BaseActivity) fa;
            ba.setupBanners();
        }
    }

    /**
     * Passes the callback to DependencyBridge.sendLogs; the message from the dialog does not reach
     * it.
     */
    private static void handleAcknowledge(AuthCallback ack, @Nullable String message) {
        DependencyBridge.sendLogs(ack);
    }

    /**
     * The dialog's result goes to handleAcknowledge; with a non-BaseActivity host nothing is shown
     * and ack is never called.
     */
    private void showConfirmDialog(AuthCallback ack) {
        FragmentActivity fa = requireActivity();
        if (fa instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) fa;
            DialogHelper.showDeviceActivationDialog(activity, false, "ACCEPT", message -> handleAcknowledge(ack, message));
        }
    }

    public void setLoadingMessage(String message) {
        loadingDialog.setMessage(message);
    }

    /**
     * Shows the dialog only when it is not already visible, the activity exists and is not
     * finishing, and the fragment is added, so repeated calls do not stack dialogs; once shown the
     * user cannot cancel it with back or an outside touch.
     */
    public void showLoading3() {
        DependencyBridge.launchWork(tag, "Try Show loading");
        if (!loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            DependencyBridge.launchWork(tag, "Show loading");
            loadingDialog.show();
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * showLoading, showLoading2 and showLoadingView all just call showLoading3.
     */
    public void showLoading() {
        showLoading3();
    }

    public void showLoading2() {
        showLoading3();
    }

    /**
     * hideLoading and hideLoadingView all just call hideLoading3.
     */
    public void hideLoading() {
        hideLoading3();
    }

    public void showLoadingView() {
        showLoading3();
    }

    public void hideLoadingView() {
        hideLoading3();
    }

    /**
     * Unlike showLoading3 this checks the dialog for null, so it can run even when onCreate built
     * none; nothing happens once the fragment is no longer added.
     */
    public void hideLoading3() {
        DependencyBridge.launchWork(tag, "Try Hide loading");
        if (loadingDialog != null && loadingDialog.isShowing() && isAdded()) {
            DependencyBridge.launchWork(tag, "Hide loading");
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns true by default; subclasses override it to report a different value to their caller.
     */
    public boolean onBackPressed() {
        return true;
    }

    /**
     * All setup, the loading dialog included, is skipped when no activity is attached here;
     * decoration is read only when login data is stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            setupLoadingDialog();
            tracker = new AQuery(getActivity());
            ResponseLogin loginData = ResponseLogin.getInstance(requireContext());
            if (loginData != null) {
                decoration = loginData.getConfig().getDecoration();
            }
        }
    }

    /**
     * Dismisses a still visible dialog so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.resumed = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Fragments whose class package name contains "clientview" never get the image background.
        if (getClass().getPackage() != null && !getClass().getPackage().getName().contains("clientview")) {
            if (applyBackground) {
                View view = getView();
                if (view != null) {
                    Drawable drawable = view.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        ColorDrawable color = (ColorDrawable) drawable;
                        // The image is loaded only while the background is still exactly the
                        // colorBackground colour. After one load the background is the loaded
                        // drawable rather than a ColorDrawable, unless the loaded drawable is one,
                        // so later resumes do not match and skip the reload.
                        if (color.getColor() == getResources().getColor(R.color.colorBackground) && decoration != null && getActivity() != null) {
                            GlideUtils.getRequestManager(getActivity().getApplicationContext())
                                    .load(decoration.getBackgroundApp())
                                    .centerCrop()
                                    .into(new com.bumptech.glide.request.target.CustomTarget(){
                                        // Nothing is restored on clear; the view keeps its current
                                        // background.
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}

                                        @Override
                                        public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                                            setDrawable((Drawable) resource, transition);
                                        }

                                        // DST_OVER draws colorBackground behind the image, so its
                                        // transparent parts show the background colour; skipped if
                                        // the fragment was removed while the image loaded.
                                        public void setDrawable(@NotNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                                            if (isAdded()) {
                                                drawable.setColorFilter(getResources().getColor(R.color.colorBackground), PorterDuff.Mode.DST_OVER);
                                                view.setBackground(drawable);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onSetupComplete() {
    }

    /**
     * Metodo de ayuda que lanza un intent esperando resultado de forma asincrona
     */
    public void startForResult(@NonNull Intent intent, LauncherHelper.ResultCallback callback) {
        this.launcher.launch(intent, callback);
    }

    /**
     * Hides the loading dialog first so it does not cover the alert; with a non-BaseActivity host
     * no alert is shown.
     */
    public void showAlert(String title, String msg) {
        hideLoading3();
        FragmentActivity fa = getActivity();
        if (fa instanceof BaseActivity) {
            ((BaseActivity) fa).showAlert(title, msg);
        }
    }

    /**
     * Uses requireActivity, so calling it after detach throws IllegalStateException; errors reach
     * only a BaseActivity host's handleError.
     */
    public void showError(HappyException error) {
        FragmentActivity fa = requireActivity();
        if (fa instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) fa;
            activity.handleError(error);
        }
    }

    /**
     * Checks direct children only and returns the first EmptyView, or null when there is none.
     */
    @Nullable
    public EmptyView findEmptyView(ViewGroup emptyViewContainer) {
        for(int i = 0; i < emptyViewContainer.getChildCount(); ++i) {
            View child = emptyViewContainer.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView)child;
            }
        }

        return null;
    }

    /**
     * Removes at most one EmptyView, the first one found.
     */
    public void removeEmptyView(ViewGroup emptyViewContainer) {
        EmptyView emptyView = findEmptyView(emptyViewContainer);
        if (emptyView != null) {
            emptyViewContainer.removeView(emptyView);
        }
    }


    /**
     * Read on each onResume, so a change takes effect at the next resume.
     */
    public void setApplyBackground(boolean applyBackground) {
        this.applyBackground = applyBackground;
    }
}
