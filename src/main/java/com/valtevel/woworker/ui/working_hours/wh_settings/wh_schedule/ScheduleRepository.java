/*
 * Bridges the schedule screen to local storage and the server. The config is kept as Gson JSON in
 * DbHelper under a key built from the logged-in user's id, and getConfig and cacheConfig read and
 * write that entry. Each write action builds a request from the session id, app version and
 * language, shows loading through the controller and hands the request to a loader. When no login
 * is stored, the request methods send nothing. Loader callbacks forward a non-null config to the
 * controller and then end loading; if no controller is set, they do nothing.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import workinghours.WorkingHoursConfigDialogLoader;
import workinghours.WorkingHoursConfigLoader;
import workinghours.WorkingHoursSettingsLoader;
import workinghours.WorkingHoursConfigBundleLoader;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class ScheduleRepository implements
        ScheduleDataSource,
        WorkingHoursConfigDialogLoader.Callback,
        WorkingHoursConfigLoader.Callback,
        WorkingHoursSettingsLoader.Callback,
        WorkingHoursConfigBundleLoader.Callback {

    private final Context context;
    private final DbHelper storage;

    /**
     * Set by setController; it may be null, so every use is checked first.
     */
    private ScheduleController controller;

    public ScheduleRepository(Context context) {
        this.context = context;
        storage = DbHelper.getInstance(context);
    }

    @Override
    public WorkingHoursConfig getConfig() {
        // Requires a stored login, since its id forms the cache key; if nothing is cached, Gson
        // returns null for the null string.
        String json = storage.getValue(CacheKeys.workingHoursConfigKey(getLogin().getId()));
        return new Gson().fromJson(json, WorkingHoursConfig.class);
    }

    @Override
    public void resetDefaultSchedule() {
        ResponseLogin login = getLogin();
        if (login != null) {
            // The request carries only session, version and language; the resulting config arrives
            // in onSettingsLoaded.
            String requestData = RequestBuilder.buildVersionOnlyRequest2(login.getSessionId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (controller != null) {
                controller.startLoading(AppSession.getSessionString("SENDING"), false);
            }

            WorkingHoursSettingsLoader.fetchSettings(requestData, this);
        }
    }

    @Override
    public void cacheConfig(WorkingHoursConfig config) {
        // Overwrites the JSON under the same per-user key getConfig reads, so the next opening of
        // the screen starts from this config.
        storage.putValue(CacheKeys.workingHoursConfigKey(getLogin().getId()), new Gson().toJson(config));
    }

    @Override
    public void saveTimeslots(ArrayList<Timeslot> timeslots, AlertDialog dialog) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // The dialog travels with the request so onConfigLoadedForDialog can dismiss it.
            String requestData = RequestBuilder.buildTimeslotsRequest(login.getSessionId(), timeslots, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (controller != null) {
                controller.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            WorkingHoursConfigDialogLoader.fetchConfigIntoDialog(requestData, dialog, this);
        }
    }

    @Override
    public void setDayChecked(int day, boolean isChecked) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // The server receives the flag as 1 for enabled and 0 for disabled.
            int isDayEnabled = isChecked ? 1 : 0;
            // The server gets the day after mapping through getNextDay and getPreviousValue, while
            // the bundle keeps the unmapped day for the presenter.
            int previousDay = AppUtils.getPreviousValue(AppUtils.getNextDay(day));
            String requestData = RequestBuilder.buildWeekdayRequest(login.getSessionId(), previousDay, isDayEnabled, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (controller != null) {
                controller.startLoading(AppSession.getSessionString("SENDING"), false);
            }

            // The day and its state are handed back with the response
            Bundle data = new Bundle();
            // This key spelling must match the one read in onConfigWithBundleLoaded.
            data.putInt("weeday", day);
            data.putBoolean("checked", isChecked);

            WorkingHoursConfigBundleLoader.fetchConfigWithBundle(requestData, data, this);
        }
    }

    @Override
    public void setController(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfigLoadedForDialog(WorkingHoursConfig config, AlertDialog dialog) {
        // The dialog is dismissed only when a config arrives; with a null config it stays open,
        // and loading still ends.
        if (controller != null) {
            if (config != null) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                controller.setConfig(config);
            }
            controller.finishLoading();
        }
    }

    @Override
    public void onConfigLoaded(WorkingHoursConfig config) {
        if (controller != null) {
            if (config != null) {
                controller.setConfig(config);
            }
            controller.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (controller != null) {
            controller.errorService(ex);
            controller.finishLoading();
        }
    }

    @Override
    public void deleteTimeslot(int id) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String requestData = RequestBuilder.buildTimeslotIdRequest(login.getSessionId(), id, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (controller != null) {
                controller.startLoading(AppSession.getSessionString("SENDING"), false);
            }

            // The config returned after the deletion comes back through onConfigLoaded.
            WorkingHoursConfigLoader.fetchConfig(requestData, this);
        }
    }

    @Override
    public void onConfigWithBundleLoaded(WorkingHoursConfig config, Bundle bundleData) {
        if (controller != null) {
            if (config != null) {
                // Only a non-null config reaches onDayUpdated, which may open the add dialog; a
                // null config just ends loading.
                controller.onDayUpdated(config, bundleData.getInt("weeday"), bundleData.getBoolean("checked"));
            }
            controller.finishLoading();
        }
    }

    @Override
    public void onSettingsLoaded(WorkingHoursConfig config) {
        if (controller != null) {
            if (config != null) {
                // The default schedule refreshes the screen the same way as any other returned
                // config.
                controller.setConfig(config);
            }
            controller.finishLoading();
        }
    }

    public ResponseLogin getLogin() {
        // Looked up anew from the context on every call; the request methods treat a null result
        // as not logged in.
        return ResponseLogin.getInstance(context);
    }

}
