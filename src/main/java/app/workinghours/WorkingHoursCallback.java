/*
 * Callback with one call signalling that the stored config can be read and one that hands over a
 * working-hours status.
 */
package app.workinghours;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public interface WorkingHoursCallback {
    void onConfigReady();
    void setStatus(ResponseWorkingHoursStatus status);
}
