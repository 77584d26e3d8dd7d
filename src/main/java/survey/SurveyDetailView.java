/*
 * Declares what a survey detail screen must offer its controller. It shows the survey, loading,
 * messages and errors. It tracks question index, progress percentage and answer count, styles
 * question views and configures the next button. It also hands back the title, typed input and
 * collected answers. onSendResult receives the server's reply once a submission completes.
 */
package survey;

import base.BaseView;

import app.survey.question.QuestionView;

import android.text.Spanned;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SurveyDetailView extends BaseView {
    void showLoading();

    void hideKeyboard();

    void errorService(HappyException e);

    void showSurvey(ResponseSurvey survey, boolean forceReload);

    void clearAnswers();

    void setQuestionIndex(int position);

    void setProgress(int percentage);

    void setAnswerCount(int count);

    void setDescription(Spanned description);

    void showMessage(String message);

    String getTitleText();

    ArrayList<Answer> getAnswers();

    void applyTheme(QuestionView questionView);

    void setSelectedIndex(int selectedIndex);

    String getInputText();

    void onSendResult(ResponseSendSurvey response);

    void setupButton(String nextTitle, boolean isVisible, boolean isEnabled, boolean enable);
}
