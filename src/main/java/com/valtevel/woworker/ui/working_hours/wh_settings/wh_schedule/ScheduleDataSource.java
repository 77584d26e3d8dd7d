/*
 * Operations the presenter asks of the repository: reading and caching the working-hours config
 * locally, and sending reset, timeslot, weekday and delete requests whose results come back
 * through the registered controller.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;

import java.util.ArrayList;

interface ScheduleDataSource {
    WorkingHoursConfig getConfig();

    void resetDefaultSchedule();

    void cacheConfig(WorkingHoursConfig config);

    void saveTimeslots(ArrayList<Timeslot> timeslots, AlertDialog dialog);

    void setDayChecked(int day, boolean isChecked);

    void setController(ScheduleController controller);

    void deleteTimeslot(int id);
}
