/*
 * Backs the intro and what's-up screen with per-user values kept in DbHelper and flags kept in
 * AppPreferences, keyed by the id of the login from ResponseLogin. Cache reads are synchronous.
 * refreshLoginIfStale instead starts an asynchronous WhatsupApi fetch with this object as
 * callback. onWhatsupLoaded then caches the JSON and the open time before handing the parsed
 * response to the presenter given through setView. Per-user reads return a default when no login
 * is stored.
 */
package app.galvedor;

import api.request.WhatsupApi;

import app.notifications.UnreadCounter;
import app.preferences.AppPreferences;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class IntroDataSourceImpl implements IntroDataSource, WhatsupApi.WhatsupCallback {
    private final Context context;
    private final DbHelper prefs;

    /**
     * Set by setView and null until then; while it is null, fetch results are dropped without
     * being cached.
     */
    private WhatsupPresenter view;

    public IntroDataSourceImpl(Context context) {
        this.context = context;
        this.prefs = DbHelper.getInstance(context);
    }

    @Override
    public String markShown() {
        ResponseLogin login = getUserData();
        String result = "";
        if (login != null) {
            String date = prefs.getValue(CacheKeys.notificationsDateKey(login.getId()));
        }
        return result;
    }

    @Override
    public boolean shouldShowNotifications() {
        ResponseLogin login = getUserData();
        boolean result = false;
        if (login != null) {
            ResponseNotifications notifications = prefs.getNotifications(login.getId(), 1);
            String date = this.prefs.getValue(CacheKeys.notificationsDateKey(login.getId()));

            UnreadCounter manager = new UnreadCounter();
            result = manager.updateFromResponse(notifications, date);
        }
        return result;
    }

    @Override
    public boolean isIntentConsumed() {
        return AppPreferences.loadBoolean("intent_consumed");
    }

    @Override
    public void refreshLoginIfStale() {
        ResponseLogin login = getUserData();
        if (login != null) {
            String timestamp = prefs.getValue(CacheKeys.timeWhatsupOpenKey(login.getId()));

            // A missing or non-numeric timestamp leaves time at 0, so diffTime spans the whole
            // epoch and the fetch is allowed.
            long time = 0;
            try {
                time = Long.parseLong(timestamp);
            } catch (Exception ignored) {
            }

            long now = System.currentTimeMillis();
            long diffTime = now - time;
            long hours = 60 * 60 * 1000;

            // Fetches only when the last recorded open is over an hour old (3,600,000 ms) and the
            // do_login flag is set. For example, an open stored 30 minutes ago gives 1,800,000 and
            // skips the call.
            if (diffTime > hours && AppPreferences.loadBoolean("do_login")) {
                String jsonParams = prefs.getSubValue(login.getId());
                String params = RequestBuilder.buildUserCodeVersionRequest(login.getSessionId(), jsonParams, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

                // The result comes back through onWhatsupLoaded. The open time is updated only
                // there, so a failed call leaves the next load free to try again.
                WhatsupApi.fetchWhatsup(params, null, this);
            }
        }
    }

    @Override
    public void setView(WhatsupPresenter view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException e) {

    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup r, Bundle b, String jsonResponse) {
        if (view != null) {
            ResponseLogin loginResp = getUserData();
            if (loginResp != null) {
                // Caches the raw JSON and stamps the open time, which refreshLoginIfStale compares
                // against for its one-hour window.
                prefs.putValue(CacheKeys.whatsupKey(loginResp.getId()), jsonResponse);
                prefs.putValue(CacheKeys.timeWhatsupOpenKey(loginResp.getId()), String.valueOf(System.currentTimeMillis()));
            }
            view.onWhatsupLoaded(r);
        }
    }

    @Override
    public void onWhatsupError(HappyException e) {

    }

    @Override
    public ResponseNotifications getNotifications() {
        ResponseLogin login = getUserData();
        ResponseNotifications notifications = null;
        if(login != null){
            notifications = prefs.getNotifications(login.getId(), 1);
        }

        return notifications;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void saveWorkingHoursConfig(boolean isIntroduced, WorkingHoursConfig config) {
        // The intro flag is stored even without a login, while the config itself needs a user id
        // for its key.
        AppPreferences.saveBoolean("working_hours_intro_enabled", isIntroduced);
        ResponseLogin login = getUserData();
        if(login != null){
            String json = new Gson().toJson(config);
            prefs.putValue(CacheKeys.workingHoursConfigKey(login.getId()), json);
        }
    }

    @Override
    public boolean isIntroRequired() {
        ResponseLogin login = getUserData();
        // True when no login is stored, or when getStatus2() is anything but 1.
        return !(login != null && login.getStatus2() == 1);
    }

    @Override
    public boolean isWorkingHoursIntroViewed() {
        return AppPreferences.loadBoolean("working_hours_intro_viewed");
    }
}
