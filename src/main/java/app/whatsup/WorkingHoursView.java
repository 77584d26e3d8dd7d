/*
 * Operations WorkingHoursPresenter offers its screen: survey postponements, the dismissal time,
 * attaching the screen, the logoff dialog, fetching whatsup data and reading the user's data.
 */
package app.whatsup;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface WorkingHoursView {

    PostponeSurvey getSurvey();

    void saveSurveys(ArrayList<PostponeSurveyInfo> surveys);

    String getDismissDate();

    void saveDismissDate(long time);

    void setView(WorkingHoursScreen view);

    void openWorkingHours();

    void sendRegistration();

    ResponseLogin getUserData();

    boolean isRegisterPopupHidden();

}
