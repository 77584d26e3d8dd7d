/*
 * Screen side of WorkingHoursPresenter: it receives service errors and loaded whatsup responses,
 * and supplies the activity used for the logoff dialog.
 */
package app.whatsup;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WorkingHoursScreen {

    void showLoading();

    void hideLoading();

    void showWorkingHours(ResponseWorkingHoursStatus status);

    void errorService(HappyException exception);

    void refresh();

    void restoreState(Bundle savedInstanceState);

    void saveValue(String key, Object value);

    Activity getActivity();

    void showEmpty();

    void showContent();

    /**
     * Called only after the presenter has cached the raw response JSON for the current user.
     */
    void showWhatsup(ResponseWhatsup response);
}
