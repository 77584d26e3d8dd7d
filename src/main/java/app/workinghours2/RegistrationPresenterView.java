/*
 * Presenter calls used by the registration screen and model: lifecycle, field building,
 * submission, and the feedback coming back from the model.
 */
package app.workinghours2;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface RegistrationPresenterView {
    void onReady();

    void showError(String message);

    void restoreState(Bundle arguments);

    ArrayList buildFields();

    void onSuccess();

    void errorService(HappyException ex);

    ArrayList buildIncidenceFields();

    void finishLoading();

    String getPlannedIntervalMessage();

    void onSubmit();
}
