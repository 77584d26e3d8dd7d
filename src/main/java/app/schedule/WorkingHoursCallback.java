/*
 * Receives a working-hours status; WorkingHoursLoader passes null for any failure or when there is
 * no session.
 */
package app.schedule;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public interface WorkingHoursCallback {

    void onStatusLoaded(ResponseWorkingHoursStatus status);
}
