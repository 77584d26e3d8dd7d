/*
 * Callbacks through which survey data handling reports back to its screen: loading and sending
 * states, the sent result, send or service errors and an empty state. It also answers queries for
 * the current survey, its answers, completion and whether loading is underway.
 */
package survey;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SurveyView {

    void finishLoading();

    void startLoading(String message, boolean kill);

    void showSending();

    void hideSending();

    void onSurveySent(ResponseSendSurvey response);

    void showSendError();

    void errorService(HappyException error);

    boolean isSurveyCompleted();

    void showEmptyState();

    boolean isLoading();

    ResponseSurvey getSurvey();

    ArrayList<Answer> getAnswers2();
}
