/*
 * Runs the settings screen's server calls and relays their answers to the presenter. Each fetch or
 * send method builds a request string from the stored login's session id, the app version code and
 * the language. It then asks the presenter to show a loading message and hands the request to a
 * static call helper, with this object as the callback; without stored login data it does nothing.
 * Each success callback passes its result to the presenter and then calls finishLoading, and
 * failures go through failureCall the same way. Every callback reads the presenter field once and
 * does nothing while it is null.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Context;
import android.os.Bundle;

import api.request.NotificationSettingsRefreshRequest;
import api.request.NotificationSettingsRequest;

import app.storage2.DbHelper;
import app.tickets2.TicketSummaryCall;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import workinghours.WorkingHoursStatusBundleLoader;

class WorkingHoursSettingsRepository implements WorkingHoursSettingsModel,
        NotificationSettingsRequest.NotificationSettingsCallback,
        NotificationSettingsRefreshRequest.NotificationSettingsRefreshCallback,
        TicketSummaryCall.TicketSummaryCallback,
        WorkingHoursStatusBundleLoader.Callback {

    /**
     * Set by setPresenter after construction; until then, loading messages and results are
     * dropped.
     */
    private WorkingHoursSettingsPresenter presenter;
    private final DbHelper preferences;
    /**
     * Used for the login lookup and for the version code and language in every request.
     */
    private final Context context;

    public WorkingHoursSettingsRepository(Context context) {
        this.context = context;
        this.preferences = DbHelper.getInstance(context);
    }

    /**
     * The answer arrives in onTicketSummary; categoryType goes into the request, and the presenter
     * passes 3.
     */
    @Override
    public void fetchTicketTypes(int categoryType) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildCategoryTypeRequest(
                    userData.getSessionId(),
                    categoryType,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            // The field is copied to a local, so the null check and the call use the same
            // reference.
            WorkingHoursSettingsPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            TicketSummaryCall.loadTicketSummary(request, null, this);
        }
    }

    /**
     * Handled exactly like onNotificationSettingsFetched: both callbacks forward to
     * onSettingsLoaded, so the sound row is rebuilt whichever settings call answers.
     */
    @Override
    public void onNotificationSettingsLoaded2(ResponseNotificationSettings notificationSettings) {
        WorkingHoursSettingsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onSettingsLoaded(notificationSettings);
            presenter.finishLoading();
        }
    }

    /**
     * Sends the enabled flag for the type's numeric code, plus the area id and userUid, through
     * the refresh request with this object as its callback.
     */
    @Override
    public void sendNotificationSetting(NotificationType type, boolean isEnabled, int areaId, String userUid) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildAreaEnabledRequest(
                    userData.getSessionId(),
                    null,
                    type.getType(),
                    isEnabled,
                    areaId,
                    userUid,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            WorkingHoursSettingsPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            NotificationSettingsRefreshRequest.refreshNotificationSettings(request, this);
        }
    }

    @Override
    public void onNotificationSettingsFetched(ResponseNotificationSettings notificationSettings) {
        WorkingHoursSettingsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onSettingsLoaded(notificationSettings);
            presenter.finishLoading();
        }
    }

    @Override
    public void fetchNotificationSettings() {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildAreaOptionalRequest(
                    userData.getSessionId(),
                    null,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            WorkingHoursSettingsPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            NotificationSettingsRequest.fetchNotificationSettings(request, this);
        }
    }

    /**
     * The status goes to onStatusLoaded, which decides whether the schedule row is enabled.
     */
    @Override
    public void onStatusWithBundleLoaded(ResponseWorkingHoursStatus status, Bundle bundle) {
        WorkingHoursSettingsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onStatusLoaded(status);
            presenter.finishLoading();
        }
    }

    /**
     * Routes onError into failureCall, so both error paths show the error and close the loading
     * dialog the same way.
     */
    @Override
    public void onError(HappyException ex) {
        failureCall(ex);
    }

    @Override
    public void fetchWorkingHoursStatus() {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildIntervalIdRequest(
                    null,
                    userData.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            WorkingHoursSettingsPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            WorkingHoursStatusBundleLoader.fetchStatusWithBundle(request, null, this);
        }
    }

    /**
     * Reduces the answer to whether its ticket-type list is empty; response and its list must be
     * non-null.
     */
    @Override
    public void onTicketSummary(ResponseTicketTypes response, Bundle bundle, String section) {
        WorkingHoursSettingsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onReportsLoaded(response.getTypeTickets().isEmpty());
            presenter.finishLoading();
        }
    }

    /**
     * finishLoading follows errorService so that the loading dialog opened by startLoading is also
     * closed after a failure.
     */
    @Override
    public void failureCall(HappyException ex) {
        WorkingHoursSettingsPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(WorkingHoursSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Looked up again on every call, so each request uses the login currently stored; the methods
     * here treat null as no login.
     */
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }
}
