/*
 * Host contract that question views use to report answers, toggle loading and reach the activity.
 */
package app.survey.question;

import android.app.Activity;

import com.valtevel.woworker.beans.Question;

public interface QuestionCallback {
    void setLoading(boolean isLoading);
    boolean isAnswerValid();
    void onAnswered(Question question, int score);
    Activity getActivity();
}
