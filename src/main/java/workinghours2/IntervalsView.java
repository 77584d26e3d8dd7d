/*
 * Screen callbacks the intervals presenter uses to show loaded lists, loading and error states,
 * and removal results, plus list queries and a getter and setter for the working-hours status.
 */
package workinghours2;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface IntervalsView {

    void refreshList();

    boolean isListEmpty();

    void clearList();

    ResponseWorkingHoursStatus getWorkingHoursStatus();

    void setWorkingHoursStatus(ResponseWorkingHoursStatus status);

    void errorService(HappyException error);

    void showIntervals(ArrayList intervals, boolean resetAdapter);

    void finishLoading();

    void onIntervalRemoved();

    void startLoading(String message, boolean forced);
}
