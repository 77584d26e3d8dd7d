/*
 * Shared contract for survey question widgets: expose a view, bind a question, read or restore
 * answers and the next branch.
 */
package app.survey.question;

import android.view.View;

import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

public interface QuestionView {
    View getView();
    void bind(Question question, SurveyGroup group, boolean allowAnswers);
    ArrayList getAnswers();
    String getNextDestination();
    String getSummary();
    void setAnswers(ArrayList answers);
}
