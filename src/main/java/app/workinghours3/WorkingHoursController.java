/*
 * Decides whether to pop up the working-hours incidence dialog for the current activity, and opens
 * it. checkAndShowPopup runs a chain of early returns: feature enabled, user availability, day not
 * planned, alarm not scheduled, no recent dismissal, and popup not hidden. It then checks each
 * timeslot of the reference day against the current time. Both show methods open a
 * WorkingHourDialog only when no dialog is showing, the activity is not finishing and the feature
 * is on, and they store it in the activity's helper field.
 */
package app.workinghours3;

import android.app.Activity;
import android.content.Context;

import app.base.BaseActivity;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import app.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util3.AppLogger;
import ui.datetext.DateUtils;

import app.schedule.AlarmScheduler;

public class WorkingHoursController {

    private Context context;
    private ResponseLogin login;
    private ResponseWorkingHoursStatus status;
    private WorkingHoursView view;
    /**
     * Reference day as yyyy-MM-dd. checkAndShowPopup sets it before parsing it.
     */
    private String date;


    public WorkingHoursController(Activity context, ResponseLogin login, ResponseWorkingHoursStatus status, WorkingHoursView workingHoursView) {
        this.context = context;
        this.login = login;
        this.status = status;
        this.view = workingHoursView;
    }

    public void checkAndShowPopup() {
        if (login.getConfig().isWorkingHoursEnabled()) {
            if (!status.isUserAvailabilityNotThree()) {
                return;
            }
            if (status.isCurrentDayIsPlanned()) {
                return;
            }
            // A checked-in user keeps the interval's day; otherwise, or with no interval, today's
            // date is used.
            if (status.getInterval() == null) {
                date = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            } else {
                if (status.isCheckedIn()) {
                    date = status.getInterval().getDay();
                } else {
                    date = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                }
            }
            AlarmScheduler alarmScheduler = new AlarmScheduler(context);
            if (alarmScheduler.isNotScheduled(0, 0)) {
                long lastTime;
                // Dismissal time in epoch milliseconds, stored per user id.
                String dismissFromDB = AppPreferences.loadString("working_hours_dismiss_date" + login.getId());
                try {
                    // A missing or unparseable value becomes 0, which lies far in the past, so the
                    // five-minute check below passes.
                    lastTime = Long.parseLong(dismissFromDB);
                } catch (Exception e) {
                    AppLogger.logException("WorkingHoursRegisterController", "parse time", e);
                    lastTime = 0;
                }
                // popup was dismissed less than five minutes ago
                if (System.currentTimeMillis() - lastTime <= 300000L) {
                    // For example, a dismissal 240000 ms ago gives 240000 <= 300000, so nothing is
                    // shown.
                    return;
                }
                if (!AppPreferences.loadBoolean("working_hours_hide_register_popup")) {
                    Date dateConv = DateUtils.parseDateWithFormat(date, "yyyy-MM-dd");
                    int day = DateUtils.getDayOfWeek(dateConv);
                    // Timeslots are looked up with the value AppUtils.getPreviousValue returns for
                    // the reference date's day of week.
                    ArrayList<Timeslot> timeslots = status.getWorkingHoursConfig().getTimeslotsByDay(AppUtils.getPreviousValue(day));

                    // Every timeslot is checked, and each match calls showIncidenceDialog, whose
                    // helper guard decides whether another dialog opens.
                    for (Timeslot timeslot : timeslots) {
                        if (status.isCheckedIn()) {
                            Date timeslotEndDate = timeslot.hourOutToCurrentDate();
                            // Seconds worked so far: the day's stored total plus the time elapsed
                            // since the open interval began.
                            long totalSeconds = status.getDayTotal() + status.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
                            // Fires when the slot end is within 5 minutes of now on either side,
                            // or when worked seconds exceed the configured day duration.
                            if (DateUtils.isWithinMinutesBeforeNow(5, timeslotEndDate) || DateUtils.isWithinMinutesAfter(5, timeslotEndDate) || totalSeconds > status.getWorkingHoursConfig().getTotalDayDuration(AppUtils.getPreviousValue(day))) {
                                showIncidenceDialog(1, 0, null);
                            }
                        } else {
                            // When not checked in, only a slot start within 5 minutes of now
                            // triggers the dialog.
                            Date timeslotStartDate = timeslot.hourInToCurrentDate();
                            if (DateUtils.isWithinMinutesBeforeNow(5, timeslotStartDate) || DateUtils.isWithinMinutesAfter(5, timeslotStartDate)) {
                                showIncidenceDialog(1, 0, null);
                            }
                        }
                    }

                }
            }
        }
    }


    public void showIncidenceDialog(int type, int registerType, String dateOfCheck) {
        // context must be a BaseActivity. Its helper field holds the open dialog, so a new dialog
        // is made only when none is showing.
        if ((((BaseActivity) context).helper == null || !((BaseActivity) context).helper.isDialogShowing()) && !((BaseActivity) context).isFinishing() && login.getConfig().isWorkingHoursEnabled()) {
            ((BaseActivity) context).helper = new WorkingHourDialog((Activity) context, login, status, view, type, registerType, dateOfCheck);
            ((BaseActivity) context).helper.show();
        }
    }


    /**
     * Same guard as showIncidenceDialog, but passes a start and end range instead of a single
     * check date.
     */
    public void showIncidenceDialogWithRange(int type, int registerType, String startRange, String endRange) {
        if ((((BaseActivity) context).helper == null || !((BaseActivity) context).helper.isDialogShowing()) && !((BaseActivity) context).isFinishing() && login.getConfig().isWorkingHoursEnabled()) {
            ((BaseActivity) context).helper = new WorkingHourDialog((Activity) context, login, status, view, type, registerType, startRange, endRange);
            ((BaseActivity) context).helper.show();
        }
    }
}
