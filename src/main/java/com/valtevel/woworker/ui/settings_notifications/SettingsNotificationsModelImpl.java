/*
 * Sends the notification settings requests and passes their results to the presenter. Each of the
 * three operations builds a request from the current login's session ID, the app version code and
 * the language. It then starts the presenter's loading state and sends the request with this
 * object as the callback. Every success callback hands the returned settings to onSettingsLoaded
 * and then calls finishLoading, so a save re-renders the whole screen. Without a login nothing is
 * sent. If no presenter is set, no loading state is shown and the results are dropped.
 */
package com.valtevel.woworker.ui.settings_notifications;

import api.request.NotificationSettingsApi;
import api.request.NotificationSettingsRefreshRequest;
import api.request.NotificationSettingsRequest;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class SettingsNotificationsModelImpl implements SettingsNotificationsModel,
        NotificationSettingsRequest.NotificationSettingsCallback,
        NotificationSettingsRefreshRequest.NotificationSettingsRefreshCallback,
        NotificationSettingsApi.NotificationSettingsCallback {

    private final Context context;
    private final DbHelper store;
    /**
     * Set through setPresenter. While it is null, the loading calls and all callbacks are skipped.
     */
    private SettingsNotificationsPresenter presenter;

    public SettingsNotificationsModelImpl(Context context) {
        this.context = context;
        store = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(SettingsNotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    public ResponseLogin currentLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void fetchSettings(boolean isAreaMode) {
        // When there is no login, the method returns without loading or any callback.
        ResponseLogin login = currentLogin();
        if (login != null) {
            // The fetch request is built with a null area value; isAreaMode does not change the
            // request.
            String request = RequestBuilder.buildAreaOptionalRequest(login.getSessionId(), null, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // Loading starts before the request, so the finishLoading call in each callback has
            // something to close.
            if (presenter != null) presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            NotificationSettingsRequest.fetchNotificationSettings(request, this);
        }
    }

    @Override
    public void saveNotificationType(NotificationType notificationType, boolean isEnabled, int mode, String areaId, String dateTo) {
        ResponseLogin login = currentLogin();
        if (login != null) {
            // The area ID, type number, enabled flag, mode and end date are passed to the request
            // builder unchanged.
            String request = RequestBuilder.buildAreaEnabledRequest(
                    login.getSessionId(),
                    areaId,
                    notificationType.getType(),
                    isEnabled,
                    mode,
                    dateTo,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (presenter != null) presenter.startLoading(AppSession.getSessionString("SENDING"), false);
            // Type updates go through NotificationSettingsRefreshRequest and return through
            // onNotificationSettingsLoaded, onNotificationSettingsFetched or
            // onNotificationSettingsLoaded2, depending on which callback that class calls.
            NotificationSettingsRefreshRequest.refreshNotificationSettings(request, this);
        }
    }

    @Override
    public void saveQuietHours(String dateFrom, String dateTo) {
        ResponseLogin login = currentLogin();
        if (login != null) {
            // Quiet hours are sent as a date range. The null, null pair that the activity sends
            // when the switch is turned off is passed through as it is.
            String request = RequestBuilder.buildDateRangeRequest(
                    login.getSessionId(),
                    dateFrom,
                    dateTo,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (presenter != null) presenter.startLoading(AppSession.getSessionString("SENDING"), false);
            NotificationSettingsApi.fetchNotificationSettings(request, this);
        }
    }

    @Override
    public void onNotificationSettingsFetched(ResponseNotificationSettings response) {
        // The three success callbacks behave the same way: the new settings are rendered first and
        // the loading state is closed after.
        if (presenter != null) {
            presenter.onSettingsLoaded(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void onNotificationSettingsLoaded(ResponseNotificationSettings response) {
        if (presenter != null) {
            presenter.onSettingsLoaded(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void onNotificationSettingsLoaded2(ResponseNotificationSettings response) {
        if (presenter != null) {
            presenter.onSettingsLoaded(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException cause) {
        // Failures are reported to the presenter before loading is closed.
        if (presenter != null) {
            presenter.errorService(cause);
            presenter.finishLoading();
        }
    }
}
