/*
 * Contract for the postpone-survey screen's logic: reading launch arguments, opening the survey,
 * postponing or dismissing it, and setting postpone options.
 */
package app.survey.postpone;

import android.os.Bundle;

public interface PostponeSurveyPresenter {

    void openSurvey();

    boolean isPostponeEnabled();

    void readArguments(Bundle bundle);

    void onPostponeClicked();

    void onDismissClicked();

    void postpone(int delay);

    void setPostponeOptions(boolean showSurveyPostponeCounter, boolean showSurveyPostponeButton);

    void cancelNotification();
}
