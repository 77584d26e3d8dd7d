/*
 * View contract the repository reports to: a loaded status, a service error, and the start and end
 * of loading.
 */
package app.workinghours;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursView {
    void showStatus(ResponseWorkingHoursStatus status);
    void errorService(HappyException exception);
    void finishLoading();
    void startLoading(String message, boolean useCircleLoader);
}
