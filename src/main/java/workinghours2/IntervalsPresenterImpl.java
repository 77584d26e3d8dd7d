/*
 * Loads and removes working-hours intervals for the logged-in user and pushes the results to an
 * attached IntervalsView. requestIntervals builds a paged JSON request and passes it, with a
 * Bundle of context, to WorkingHoursListLoader, which answers in onListLoaded or failureCall.
 * removeIntervals sends a request through WorkingHoursSummaryLoader, which answers in
 * onSummaryLoaded. The JSON for page 0 is stored in DbHelper per user and list type, and
 * loadCachedIntervals reads stored JSON for a type back into a list. Each step is reported to
 * DependencyBridge.launchWork under logTag, and every view call is skipped while no view is
 * attached.
 */
package workinghours2;

import workinghours.WorkingHoursListLoader;
import workinghours.WorkingHoursSummaryLoader;

import android.content.Context;
import android.os.Bundle;

import app.preferences.AppPreferences;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.DependencyBridge;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class IntervalsPresenterImpl implements IntervalsPresenter,
        WorkingHoursListLoader.Callback, WorkingHoursSummaryLoader.Callback {

    private final Context context;
    private final DbHelper preferences;
    /**
     * Null until attachView is called; callbacks that arrive earlier skip all view updates.
     */
    private IntervalsView view;
    private ConfigJavaHelper configHelper;
    /**
     * Starts as the simple class name; addLogTag appends to it, so every later launchWork message
     * carries the added tags.
     */
    private String logTag = IntervalsPresenterImpl.class.getSimpleName();
    /**
     * The last page passed to requestIntervals, used only in the dev-mode deleting text of
     * removeIntervals.
     */
    private int currentPage = 0;

    public IntervalsPresenterImpl(Context context) {
        this.context = context;
        this.configHelper = KoinJavaComponent.get(ConfigJavaHelper.class);
        preferences = DbHelper.getInstance(context);
    }

    @Override
    public void onListLoaded(ArrayList list, Bundle extras, String json) {
        DependencyBridge.launchWork(logTag, "intervalsSuccess");
        if (view != null) {
            // A null list skips showing and caching, but loading is still finished and the list
            // refreshed.
            if (list != null) {
                String userId = extras.getString("user_id");
                int type = extras.getInt("type_list");
                int page = extras.getInt("page", -1);
                // Stores the JSON only for page 0 and only when it differs from what getValueAt
                // returns for that user and type. Later pages are shown but never replace the
                // stored first page, and a bundle without a page reads as -1, so it is never
                // cached.
                if (!json.equals(preferences.getValueAt(userId, type)) && page == 0) {
                    preferences.putValue(CacheKeys.whIntervalTypeKey(userId, type), json);
                }
                // The reset_adapter flag set in requestIntervals is passed through unchanged.
                view.showIntervals(list, extras.getBoolean("reset_adapter"));
            }
            DependencyBridge.launchWork(logTag, "intervalsSuccess finish loading");
            view.finishLoading();
            view.refreshList();
        }
    }

    @Override
    public void onSummaryLoaded(BaseDto dto) {
        // Answers removeIntervals; the returned dto is not read, and the view is only told that
        // the removal finished.
        DependencyBridge.launchWork(logTag, "removeIntervalSuccess");
        if (view != null) {
            DependencyBridge.launchWork(logTag, "removeIntervalSuccess finishLoading");
            view.finishLoading();
            view.onIntervalRemoved();
        }
    }

    @Override
    public ArrayList loadCachedIntervals(int type) {
        // Stays null when no user is logged in, nothing is stored for the type, or parsing fails;
        // parse errors are logged, not thrown.
        ArrayList intervals = null;
        ResponseLogin login = getUserData();
        if (login != null) {
            String json = preferences.getValueAt(login.getId(), type);
            if (json != null) {
                try {
                    intervals = JsonResponseParser.parseIntervals(json);
                } catch (Exception ex) {
                    AppLogger.logException("WorkingHoursDetailInteractor", "json parse", ex);
                }
            }
        }
        return intervals;
    }

    @Override
    public void setLoginDone(boolean loginDone) {
        DependencyBridge.launchWork(logTag, "isReloginCompleted");
        // requestIntervals only sends requests while this flag is true, and
        // StartupInteractor.clearLogin sets it to false.
        AppPreferences.saveBoolean("do_login", loginDone);
    }

    @Override
    public void attachView(IntervalsView view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException e) {
        DependencyBridge.launchWork(logTag, "failureCall");
        // finishLoading follows errorService, so the loading state started in requestIntervals or
        // removeIntervals also ends on failure.
        if (view != null) {
            view.errorService(e);
            DependencyBridge.launchWork(logTag, "failureCall finishLoading");
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * The logged-in user's profile as stored under the user's id; null without a login.
     */
    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        return JsonResponseParser.parseProfileData(preferences.getLocalValue(user.getId()));
    }

    @Override
    public void requestIntervals(int typeList, int page, int pageSize, String query, String sort, boolean showLoading, boolean resetAdapter) {
        DependencyBridge.launchWork(logTag, "Init requestIntervals");
        // Saved before the login check, so even a skipped request changes the page shown in
        // removeIntervals' dev-mode text.
        currentPage = page;
        ResponseLogin login = getUserData();
        // With no login, or with do_login false, nothing is sent and no callback follows.
        if (login != null && AppPreferences.loadBoolean("do_login")) {
            DependencyBridge.launchWork(logTag, "Init requestIntervals and login done");
            String json = RequestBuilder.buildPagedListRequest(login.getSessionId(), typeList, page, pageSize, query, sort,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null && showLoading) {
                DependencyBridge.launchWork(logTag, "Start loading in requestIntervals");
                // In dev mode the text gets code 301 and the page; for example, page 2 shows the
                // LOADING string followed by " 301 (2)".
                view.startLoading(configHelper.getYdevMode() ? AppSession.getSessionString("LOADING") + " 301 (" + page + ")"
                        : AppSession.getSessionString("LOADING"), false);
            }
            // onListLoaded reads these four keys back to decide on caching and on the adapter
            // reset.
            Bundle extras = new Bundle();
            extras.putBoolean("reset_adapter", resetAdapter);
            extras.putString("user_id", login.getId());
            extras.putInt("type_list", typeList);
            extras.putInt("page", page);
            DependencyBridge.launchWork(logTag, "Call requestIntervals");
            WorkingHoursListLoader.fetchList(json, extras, this);
        }
    }

    @Override
    public void removeIntervals(String objectId) {
        DependencyBridge.launchWork(logTag, "Init removeIntervals");
        ResponseLogin login = getUserData();
        if (login != null) {
            // Unlike requestIntervals, removal checks only for a logged-in user, not the do_login
            // flag.
            String json = RequestBuilder.buildIntervalRequest(login.getSessionId(), objectId,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                DependencyBridge.launchWork(logTag, "Start loading in removeIntervals");
                // Dev mode appends code 302 and the last requested page; for example, currentPage
                // 3 gives the DELETING string followed by "302 (3)".
                view.startLoading(configHelper.getYdevMode() ? AppSession.getSessionString("DELETING") + "302 (" + currentPage + ")"
                        : AppSession.getSessionString("DELETING"), false);
            }
            DependencyBridge.launchWork(logTag, "Call removeIntervals");
            WorkingHoursSummaryLoader.fetchSummary(json, this);
        }
    }

    @Override
    public void addLogTag(String tag) {
        // Each call appends with a space, so calls with A then B leave the class name plus " A B";
        // tags are never removed.
        logTag += " " + tag;
    }
}
