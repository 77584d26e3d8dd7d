/*
 * Fetches the working-hours status over the network and caches the config per user as JSON in
 * DbHelper. requestStatus builds the request URL from the session id, version code and language,
 * tells the view to start loading, and passes itself to the loader as the callback. On success the
 * view gets showStatus and then finishLoading. On failure, through failureCall or onError, it gets
 * errorService and then finishLoading. Both result paths do nothing when no view has been set, and
 * the config methods do nothing, or return null, when there is no logged-in user.
 */
package app.workinghours;

import workinghours.WorkingHoursStatusBundleLoader;

import base.BaseCallback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.DependencyBridge;
import app.util3.RequestBuilder;

import org.koin.java.KoinJavaComponent;

public class WorkingHoursRepository implements WorkingHoursDataSource, WorkingHoursStatusBundleLoader.Callback, BaseCallback {

    private final String TAG = WorkingHoursRepository.class.getSimpleName();
    private WorkingHoursView view;
    private final Context context;
    private final DbHelper preferences;

    public WorkingHoursRepository(Context context) {
        this.context = context;
        this.preferences = DbHelper.getInstance(context);
    }

    /**
     * Looks the user up again on each call; getConfig calls it twice.
     */
    public ResponseLogin getLoginUser() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void setView(WorkingHoursView view) {
        this.view = view;
    }

    /**
     * The view receives the status before loading ends, so tabs are built while the loader is
     * still shown.
     */
    @Override
    public void onStatusWithBundleLoaded(ResponseWorkingHoursStatus status, Bundle bundle) {
        DependencyBridge.launchWork(TAG, "statusSuccess");
        if(view != null) {
            view.showStatus(status);
            DependencyBridge.launchWork(TAG, "statusSuccess finishLoading");
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        DependencyBridge.launchWork(TAG, "failureCall");
        if(view != null) {
            view.errorService(error);
            DependencyBridge.launchWork(TAG, "failureCall finishLoading");
            view.finishLoading();
        }
    }

    /**
     * Sends loader errors down the same path as call failures, so the view sees identical handling
     * for both.
     */
    @Override
    public void onError(HappyException error) {
        failureCall(error);
    }

    @Override
    public WorkingHoursConfig getConfig() {
        if (getLoginUser() != null) {
            // The cache key is derived from the user id, so each user has a separate stored
            // config.
            String key = CacheKeys.workingHoursConfigKey(getLoginUser().getId());
            String json = preferences.getValue(key);
            // Gson returns null for null or empty input, so a missing entry yields a null config.
            return new Gson().fromJson(json, WorkingHoursConfig.class);
        }

        return null;
    }

    @Override
    public void requestStatus() {
        DependencyBridge.launchWork(TAG, "Init requestStatus");
        ResponseLogin loginUser = getLoginUser();
        // Without a logged-in user nothing is requested, and the view is told neither to start nor
        // to finish loading.
        if(loginUser != null) {
            String url = RequestBuilder.buildIntervalIdRequest(
                    null,
                    loginUser.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                DependencyBridge.launchWork(TAG, "Start Loading requestStatus");
                // When the dev-mode flag is set, the loading text gets a fixed " 201" suffix;
                // otherwise it is the plain session string.
                view.startLoading(
                        KoinJavaComponent.<ConfigJavaHelper>get(ConfigJavaHelper.class).getYdevMode()
                            ? AppSession.getSessionString("LOADING") + " 201"
                            : AppSession.getSessionString("LOADING"),
                        false);

            }
            DependencyBridge.launchWork(TAG, "Call requestStatus");
            // The view's startLoading is issued before the fetch begins, so the finishLoading from
            // either callback comes after it.
            WorkingHoursStatusBundleLoader.fetchStatusWithBundle(
                    url,
                    null,
                    this);
        }
    }

    @Override
    public void saveConfig(WorkingHoursConfig workingHoursConfig) {
        ResponseLogin loginUser = getLoginUser();
        if (loginUser != null) {
            String key = CacheKeys.workingHoursConfigKey(loginUser.getId());
            // Gson writes a null config as the text "null", which getConfig reads back as null.
            String json = new Gson().toJson(workingHoursConfig);
            preferences.putValue(key, json);
        }
    }
}
