/*
 * Callbacks the repository uses to hand back loaded configs, errors and loading state to the
 * presenter, plus isModified and resetDefaultSchedule, which the activity calls.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ScheduleController {
    void resetDefaultSchedule();
    void setConfig(WorkingHoursConfig config);

    void errorService(HappyException ex);

    boolean isModified();
    void finishLoading();

    void onDayUpdated(WorkingHoursConfig config, int day, boolean isChecked);
    void startLoading(String message, boolean canCancel);
}
