/*
 * Screen callbacks the presenter drives: showing the remaining count, closing, and opening the
 * survey.
 */
package app.survey.postpone;

import base.BaseView;

public interface PostponeSurveyView extends BaseView {

    void showPostponeCount(String count);

    void close();

    void openSurveyScreen(String surveyId, boolean isNotification, String processId, String action);
}
