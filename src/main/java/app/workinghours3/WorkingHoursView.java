/*
 * Callbacks for when the working-hours dialog is dismissed and when status loads.
 */
package app.workinghours3;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public interface WorkingHoursView {
    void onDialogDismissed();

    void onStatusLoaded(ResponseWorkingHoursStatus response);
}
