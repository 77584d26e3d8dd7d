/*
 * Drives the weekly schedule screen: it loads the cached working-hours config, draws one day view
 * per weekday and turns user actions on those views into repository requests. Each request is
 * asynchronous, and the repository answers through setConfig or onDayUpdated. Both store and cache
 * the new config, refresh the title with the total week duration and rebuild the day views. The
 * presenter is also the listener for the day views and the timeslot dialogs, so edits, deletions,
 * weekday toggles and saves all come back here. The config field is the shared state, and it must
 * be replaced before re-rendering because renderSchedule reads it.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import app.popup.ActionOption;

import app.useroption.OptionHolder;

import app.base.BaseActivity;

import app.schedule.ui.WorkingDayView;

import app.timeslot.TimeslotDialog;

import listeners.TimeslotListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

class SchedulePresenter implements ScheduleController, TimeslotListener {

    private final ScheduleView view;
    private final ScheduleDataSource model;
    /**
     * Current config; replaced on each successful response and read by renderSchedule, isModified
     * and onSaveTimeslots.
     */
    private WorkingHoursConfig config;

    public SchedulePresenter(ScheduleView view, Intent intent) {
        this.view = view;
        this.model = new ScheduleRepository(view.getContext());
        // Registered before any request can be sent, so loader callbacks reach this presenter.
        model.setController(this);

        // Starts from the locally cached config, not a server fetch; the server is contacted only
        // after a user action.
        this.config = model.getConfig();

        view.showTitle(AppSession.getSessionString("USUAL_SCHEDULE") + " (" + AppUtils.formatDuration(config.getTotalWeekDuration()) + ")");

        renderSchedule();
    }

    private void renderSchedule() {
        // Clearing first keeps re-renders from stacking duplicate day views; the additional info
        // view is cleared too and added again below.
        view.getTimeslotContainer().removeAllViews();

        // Days are numbered 1 to 7; each WorkingDayView gets the presenter as its listener, so its
        // callbacks land in this class.
        for (int i = 1; i <= 7; i++) {
            WorkingDayView dayView = new WorkingDayView(view.getActivity(), config, i, this);
            view.getTimeslotContainer().addView(dayView);
        }

        if (!TextUtils.isEmpty(config.getAdditionalInfo())) {
            view.addAdditionalInfo(config.getAdditionalInfo());
        }
    }

    @Override
    public void onWeekdayChecked(int day, boolean isChecked) {
        model.setDayChecked(day, isChecked);
    }

    @Override
    public void onTimeslotOptions(View anchor, Timeslot timeslot, int weekday) {
        ArrayList<OptionHolder> items = new ArrayList<>();

        // Both options capture the tapped timeslot, and edit also keeps the weekday so the dialog
        // opens on that day.
        items.add(new OptionHolder(ActionOption.OPTION_EDIT, null, data -> onEditOption(timeslot, weekday, data)));
        items.add(new OptionHolder(ActionOption.OPTION_DELETE, null, data -> onDeleteOption(timeslot, data)));

        view.showTimeslotOptions(anchor, items);
    }

    private void onEditOption(Timeslot timeslot, int weekday, Bundle data) {
        showEditDialog(timeslot, weekday);
    }

    private void onDeleteOption(Timeslot timeslot, Bundle data) {
        confirmDeleteTimeslot(timeslot.getId());
    }

    @Override
    public void onAddTimeslot(int day) {
        // A null timeslot is what tells adding apart from editing on the way into the dialog and
        // back in onSaveTimeslots.
        showEditDialog(null, day);
    }

    private void confirmDeleteTimeslot(int id) {
        DialogHelper.showOkCancelDialog((BaseActivity) view.getActivity(),
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("DELETE_TIMESLOT"),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Sent only after the user accepts; the refreshed config returns through
                        // setConfig.
                        model.deleteTimeslot(id);
                    }
                });
    }

    private void showEditDialog(Timeslot timeslot, int weekday) {
        // The presenter is the dialog's listener, so saving from it calls onSaveTimeslots.
        TimeslotDialog timeslotDialog = new TimeslotDialog(view.getActivity(), weekday, timeslot, this);
        timeslotDialog.show();
    }

    @Override
    public void onSaveTimeslots(ArrayList<Timeslot> timeslots, Timeslot editedTimeslot, AlertDialog dialog) {
        // New timeslots are sent together with the existing ones of their weekday, minus the one being edited
        ArrayList<Timeslot> result = new ArrayList<>();

        // For each new timeslot, all stored timeslots of its weekday are appended; for example,
        // one new Monday slot with two stored Monday slots yields three entries.
        for (Timeslot timeslot : timeslots) {
            result.add(timeslot);

            ArrayList<Timeslot> day = new ArrayList<>();

            day = config.getTimeslotsByDay(timeslot.getWeekday());

            if (day.size() > 0) {
                result.addAll(day);
            }
        }

        // The copy is iterated while result is changed, so removing from result does not disturb
        // the loop.
        ArrayList<Timeslot> itemsCloned = new ArrayList<>();
        itemsCloned.addAll(result);

        // When editing, any entry whose id equals the edited timeslot's id is removed from result
        // before sending.
        if (editedTimeslot != null) {
            for (Timeslot timeslotCloned : itemsCloned) {
                if (timeslotCloned.getId() == editedTimeslot.getId()) {
                    result.remove(timeslotCloned);
                }
            }
        }

        // The dialog is passed along so the repository can close it once a config comes back.
        model.saveTimeslots(result, dialog);
    }

    @Override
    public void onDayUpdated(WorkingHoursConfig config, int weekday, boolean isChecked) {
        // The weekday response replaces the current config, and it is cached before anything reads
        // it.
        this.config = config;
        model.cacheConfig(config);

        view.setMenuItemVisible(isModified());

        view.showTitle(AppSession.getSessionString("USUAL_SCHEDULE") + " (" + AppUtils.formatDuration(config.getTotalWeekDuration()) + ")");
        if (isChecked) {
            // Only when a day is switched on and has no timeslots on the day AppUtils maps the
            // weekday to does the add dialog open straight away.
            if (this.config.getTimeslotsByDay(AppUtils.getPreviousValue(AppUtils.getNextDay(weekday))).size() == 0) {
                showEditDialog(null, weekday);
            }
        }
        // Rebuilt after the dialog is opened, so the day views underneath show the new config.
        renderSchedule();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void startLoading(String message, boolean canCancel) {
        // Loading goes through showError, which the activity uses to set the message and show its
        // loading overlay.
        view.showError(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void resetDefaultSchedule() {
        model.resetDefaultSchedule();
    }

    @Override
    public boolean isModified() {
        // Both must hold: timeslotModified equal to 1 and a flexible config type. Only then is the
        // reset option shown.
        return config.getTimeslotModified() == 1 && config.getType() == WorkingHoursConfig.TYPE_FLEXIBLE;
    }

    @Override
    public void setConfig(WorkingHoursConfig config) {
        // Same refresh as onDayUpdated without the add-dialog step; it serves the reset, save and
        // delete responses.
        this.config = config;
        model.cacheConfig(config);

        view.setMenuItemVisible(isModified());

        view.showTitle(AppSession.getSessionString("USUAL_SCHEDULE") + " (" + AppUtils.formatDuration(config.getTotalWeekDuration()) + ")");
        renderSchedule();
    }
}
