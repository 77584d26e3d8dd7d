/*
 * Contract for the introduction presenter: lifecycle and pager events from the screen, and load
 * results, either an introduction or a service error, pushed back from the model.
 */
package app.introduction;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WorkingHoursIntroductionPresenter {
    void onStart();

    void onPageSelected(int position);

    void restoreState(Bundle savedInstanceState);

    void onNextClicked();

    boolean isDismissAllowed();

    void errorService(HappyException e);

    void showIntroduction(ResponseIntroduction introduction);
}
