/*
 * Flattens a survey's groups, levels and questions into one list and walks it one question at a
 * time. showSurvey fills the parallel questions and groups lists and starts at index 0.
 * setQuestionIndex draws the question at that index with a QuestionView from the factory, restores
 * any stored answer, and updates the bar, counter and button label. onNextClick checks and stores
 * the current answer, asks nextIndex where to go, and either moves there or, at the end, sends
 * (new answers) or finishes. send builds the request from the flattened answers, and the outcome
 * arrives through onSurveySent or failureCall.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.binding.DetailSurveyBinding;
import app.survey.SurveySubmitter;
import app.survey.question.QuestionCallback;
import app.survey.question.QuestionView;
import app.survey.question.QuestionViewFactory;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyLevel;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import survey.SurveyDetailView;

/**
 * Answers a survey one question at a time. SurveyFragment sends the survey ("survey"), whether it
 * is a new answer ("is_new_survey"; otherwise the given answers are only shown) and the process
 * it belongs to ("process_id", "action"). Each question is drawn by the view QuestionViewFactory
 * gives for its type; its decisions pick the next question ("-1" ends, "-2" or none goes on in
 * order). At the end the answers go to add_survey and the screen closes with RESULT_OK.
 */
public class DetailSurveyActivity extends BaseActivity implements SurveyDetailView, QuestionCallback,
        SurveySubmitter.SurveySubmitCallback {

    private DetailSurveyBinding binding;
    private ResponseSurvey survey;
    /**
     * True only for a new answer. When false, questions are bound read-only, nothing is checked or
     * stored, decisions are ignored, and the last button closes instead of sending.
     */
    private boolean editable;
    private String processId;
    private String action;
    private QuestionViewFactory factory;
    /**
     * The view of the question on screen. It is null when the factory has no view for the
     * question's type.
     */
    private QuestionView current;
    /**
     * Parallel lists: groups.get(i) is the group that questions.get(i) came from, so both are
     * filled and cleared together.
     */
    private final ArrayList<Question> questions = new ArrayList<>();
    private final ArrayList<SurveyGroup> groups = new ArrayList<>();
    /** The answers by question id, in the order the questions were answered. */
    private final LinkedHashMap<String, ArrayList<Answer>> answers = new LinkedHashMap<>();
    /**
     * Position in questions of the question on screen. It is set only through setQuestionIndex.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailSurveyBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        editable = getIntent().getBooleanExtra("is_new_survey", false);
        processId = getIntent().getStringExtra("process_id");
        action = getIntent().getStringExtra("action");
        factory = new QuestionViewFactory(this, this);
        binding.nextButton.setButtonClickListener(this::onNextClick);
        // forceReload is true so this survey is always shown. A null extra leaves the screen
        // unfilled, because showSurvey returns early.
        showSurvey((ResponseSurvey) getIntent().getSerializableExtra("survey"), true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSurvey(ResponseSurvey responseSurvey, boolean forceReload) {
        // Null is ignored. With forceReload false, a survey already shown is kept.
        if (responseSurvey == null || (survey != null && !forceReload)) {
            return;
        }
        survey = responseSurvey;
        questions.clear();
        groups.clear();
        // Questions are taken in group, level, question order. For example, group A with levels of
        // 2 and 1 questions, then group B with 3, gives indices 0 to 2 for A and 3 to 5 for B.
        for (SurveyGroup group : (ArrayList<SurveyGroup>) survey.getGroups()) {
            for (SurveyLevel level : group.getLevels()) {
                for (Question question : level.getQuestions()) {
                    questions.add(question);
                    groups.add(group);
                }
            }
        }
        setToolbarTitle(survey.getTitle());
        binding.titleText.setText(getTitleText());
        if (!TextUtils.isEmpty(survey.getText())) {
            setDescription(Html.fromHtml(survey.getText(), Html.FROM_HTML_MODE_LEGACY));
        }
        // Answers from any earlier survey are dropped before the first question is drawn.
        clearAnswers();
        setQuestionIndex(0);
    }

    @Override
    public void setQuestionIndex(int position) {
        index = position;
        binding.questionContainer.removeAllViews();
        // With no questions there is nothing to draw: the button reads CLOSE, and onNextClick
        // finishes.
        if (questions.isEmpty()) {
            setupButton(AppSession.getSessionString("CLOSE"), true, true, true);
            return;
        }
        Question question = questions.get(index);
        current = factory.getViewForType(question.getType());
        // A type the factory does not handle leaves the container empty, but the bar, counter and
        // button still update.
        if (current != null) {
            current.bind(question, groups.get(index), editable);
            // Returning to a question that was already answered puts its stored answers back into
            // the new view.
            if (answers.containsKey(question.getId())) {
                current.setAnswers(answers.get(question.getId()));
            }
            applyTheme(current);
            binding.questionContainer.addView(current.getView());
        }
        // Activity.setProgress (final) stands for SurveyDetailView's; the bar is set here.
        binding.progressBar.setProgress((index + 1) * 100 / questions.size());
        // The bar above uses integer division: question 3 of 8 gives (2+1)*100/8 = 37, and the
        // counter shows 3/8.
        setAnswerCount(index + 1);
        boolean last = index == questions.size() - 1;
        // NEXT before the last list position; there, SEND when editable, otherwise CLOSE.
        // Decisions can end the survey earlier than the list does.
        setupButton(AppSession.getSessionString(last ? (editable ? "SEND" : "CLOSE") : "NEXT"), true, true, true);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        setQuestionIndex(selectedIndex);
    }

    private void onNextClick(View view) {
        hideKeyboard();
        if (questions.isEmpty()) {
            finish();
            return;
        }
        Question question = questions.get(index);
        String destination = null;
        // Only new answers are checked. A required question (getRequired() == 1) with no answer
        // stops here with a message, and the index stays where it is.
        if (editable && current != null) {
            ArrayList given = current.getAnswers();
            if ((given == null || given.isEmpty()) && question.getRequired() == 1) {
                showMessage(AppSession.getSessionString("ANSWER_QUESTIONS_REQUIRED"));
                return;
            }
            // Removing before put moves a re-answered question to the end of the LinkedHashMap, so
            // the map stays in answering order. A null answer list leaves no entry.
            answers.remove(question.getId());
            if (given != null) {
                answers.put(question.getId(), given);
            }
            destination = current.getNextDestination();
        }
        // In read-only mode destination stays null, so the walk is always sequential.
        int next = nextIndex(destination);
        if (next < 0) {
            if (editable) {
                send();
            } else {
                finish();
            }
        } else {
            setQuestionIndex(next);
        }
    }

    /** The index of the next question, or -1 when the survey ends here. */
    private int nextIndex(String destination) {
        // DESTINATION_END stops the survey wherever it is.
        if (Decision.DESTINATION_END.equals(destination)) {
            return -1;
        }
        // Any other non-empty destination except DESTINATION_PATH_MAIN is a question id, found by
        // a linear search. An id that is not found falls through to sequential order.
        if (!TextUtils.isEmpty(destination) && !Decision.DESTINATION_PATH_MAIN.equals(destination)) {
            for (int i = 0; i < questions.size(); i++) {
                if (destination.equals(questions.get(i).getId())) {
                    return i;
                }
            }
        }
        // Sequential step: at index 4 of 5 questions, 5 < 5 is false, so -1 ends the survey.
        return index + 1 < questions.size() ? index + 1 : -1;
    }

    private void send() {
        ResponseLogin login = ResponseLogin.getInstance(this);
        // Without a stored login nothing is sent and no loading is shown.
        if (login == null) {
            return;
        }
        // Anonymous surveys send a key from getCredentialsHash of the user id; all others send
        // null.
        String anonymousKey = survey.isAnonymous() ? ContextUtils.getCredentialsHash(login.getId()) : null;
        // Loading stays up until onSendResult or errorService hides it.
        showLoading();
        SurveySubmitter.submitSurvey(RequestBuilder.buildSendSurveyRequest(login.getSessionId(), survey.getId(),
                getAnswers(), anonymousKey, processId, action, ContextUtils.getVersionCode(this),
                ContextUtils.getLanguage(this)), this);
    }

    @Override
    public void onSurveySent(ResponseSendSurvey response) {
        onSendResult(response);
    }

    @Override
    public void failureCall(HappyException exception) {
        errorService(exception);
    }

    @Override
    public void onSendResult(ResponseSendSurvey response) {
        hideLoading();
        // RESULT_OK tells the caller the answers were stored; the response's content is not read.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void errorService(HappyException e) {
        hideLoading();
        // The screen stays open with the answers kept, so pressing the button again sends again.
        handleError(e);
    }

    @Override
    public void clearAnswers() {
        answers.clear();
    }

    @Override
    public void setAnswerCount(int count) {
        binding.counterText.setText(count + "/" + questions.size());
    }

    @Override
    public void setDescription(Spanned description) {
        binding.descriptionText.setText(description);
    }

    @Override
    public void showMessage(String message) {
        showAlert(getTitleText(), message);
    }

    @Override
    public String getTitleText() {
        return survey != null ? survey.getTitle() : "";
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Flattened in answering order, because answers is a LinkedHashMap.
        ArrayList<Answer> all = new ArrayList<>();
        for (ArrayList<Answer> given : answers.values()) {
            all.addAll(given);
        }
        return all;
    }

    @Override
    public void applyTheme(QuestionView questionView) {
        // Only recolours the Next button; the question view itself is not used.
        binding.nextButton.setColorButton(AppUtils.primaryColor);
    }

    @Override
    public String getInputText() {
        return current != null ? current.getSummary() : "";
    }

    @Override
    public void setupButton(String nextTitle, boolean isVisible, boolean isEnabled, boolean enable) {
        binding.nextButton.setText(nextTitle);
        binding.nextButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The button is enabled only when both flags are true.
        binding.nextButton.setEnabled(isEnabled && enable);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public boolean isAnswerValid() {
        // Valid exactly when editable; the required-answer check happens in onNextClick.
        return editable;
    }

    @Override
    public void onAnswered(Question question, int score) {
        // Any answer re-enables the Next button; the score is not used here.
        binding.nextButton.setEnabled(true);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }
}
