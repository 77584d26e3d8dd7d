/*
 * Shows one question of a process with its options as image rows, and lets the user check options
 * and send them. onCreate passes the intent extras to the presenter and calls loadData; the
 * presenter then builds the screen through showQuestion, showOptions and initAnswerButton.
 * showQuestion must run before showOptions or getSelectedOptionIds, because it creates the section
 * that holds the option rows. A correct answer ends in a dialog that closes the screen. A
 * bad-response error shows a retry dialog and leaves the screen open.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import app.base.BaseActivity;

import questiondetail.ActionQuestionDetailPresenter;
import questiondetail.ActionQuestionDetailPresenterImpl;
import questiondetail.ActionQuestionDetailView;

import app.binding.ActionPanelBinding;
import app.binding.TwoSectionBinding;

import app.survey.question.ImageOptionView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import androidx.core.content.res.ResourcesCompat;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import java.util.ArrayList;

public class ActionQuestionDetailActivity extends BaseActivity implements ActionQuestionDetailView {
    private ActionPanelBinding binding;
    /**
     * Created by showQuestion. Its firstLayout holds the option rows and dividers that showOptions
     * adds and getSelectedOptionIds scans.
     */
    private TwoSectionBinding optionBinding;
    private ActionQuestionDetailPresenter presenter;
    /**
     * Number of options the user has currently checked; toggleOption keeps it in step with the
     * views and uses it to show or hide the answer button.
     */
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActionPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        presenter = new ActionQuestionDetailPresenterImpl(this);
        setupToolbar();
        // Extras are restored before loadData so the load can use the intent's data.
        if (getIntent() != null) presenter.restoreState(getIntent().getExtras());
        presenter.loadData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("REQUIRED_QUESTION"));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading2();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void initAnswerButton() {
        // Both buttons start hidden. The secondary one becomes the answer button and only appears
        // once toggleOption checks an option; the primary button stays hidden on this screen.
        binding.primaryButton.setVisibility(View.GONE);
        binding.secondaryButton.setVisibility(View.GONE);
        binding.secondaryButton.setText(AppSession.getSessionString("ANSWER"));
        binding.secondaryButton.setColorButton(AppUtils.primaryColor);
        binding.secondaryButton.setButtonClickListener(this::onSubmitClicked);
    }

    @Override
    public void errorService(HappyException exception) {
        // A bad response shows its own message with the incorrect icon and a TRY_AGAIN button that
        // has no listener, so the screen stays open for another attempt. Other errors go to the
        // shared handleError.
        if (exception instanceof ServiceBadResponseException) {
            DialogHelper.buildMessageDialog((BaseActivity) getActivity(),
                    AppSession.getSessionString("QUESTION_RESULT"),
                    exception.getMessage(),
                    String.valueOf(R.drawable.ic_survey_incorrect),
                    AppSession.getSessionString("TRY_AGAIN"),
                    "",
                    AppUtils.primaryColor,
                    null,
                    null,
                    false
            );
        } else handleError(exception);
    }

    @Override
    public void showQuestion(String message) {
        // Each call inflates a new section, appends it to rightPanel and replaces the reference
        // held in optionBinding.
        optionBinding = TwoSectionBinding.inflate(getLayoutInflater(), null, false);
        optionBinding.valueText.setText(message);
        optionBinding.titleText.setVisibility(View.GONE);
        binding.rightPanel.addView(optionBinding.getRoot());
    }

    @Override
    public void showCorrectAnswer() {
        // Accepting this dialog calls onDialogAccepted, which finishes the activity.
        DialogHelper.buildMessageDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("QUESTION_RESULT"),
                AppSession.getSessionString("CORRECT_ANSWER"),
                String.valueOf(R.drawable.ic_survey_correct),
                AppSession.getSessionString("ACCEPT"),
                "",
                AppUtils.primaryColor,
                this::onDialogAccepted,
                null,
                false
        );
    }

    @Override
    public ArrayList getSelectedOptionIds() {
        ArrayList correctOptions = new ArrayList();
        // Dividers are plain Views and are skipped by the instanceof check. Each option row
        // carries its ActionQuestionProcess as its tag, set in showOptions. With nothing checked
        // the returned list is empty.
        for (int i = 0; i < optionBinding.firstLayout.getChildCount(); i++) {
            if (optionBinding.firstLayout.getChildAt(i) instanceof ImageOptionView) {
                ImageOptionView optionView = (ImageOptionView) optionBinding.firstLayout.getChildAt(i);
                if (optionView.isChecked()) {
                    ActionQuestionProcess actionQuestionProcess = (ActionQuestionProcess) optionView.getTag();
                    correctOptions.add(actionQuestionProcess.getId());
                }
            }
        }
        return correctOptions;
    }

    @Override
    public void showOptions(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            // A divider goes before every option except the first, so three options give five
            // children: option, divider, option, divider, option.
            if (i > 0) {
                optionBinding.firstLayout.addView(createDivider());
            }
            ActionQuestionProcess actionQuestionProcess = (ActionQuestionProcess) list.get(i);
            QuestionOption option = new QuestionOption();
            option.setText(actionQuestionProcess.getText());
            option.setImage(actionQuestionProcess.getImage());

            ImageOptionView optionView = new ImageOptionView(getActivity(), option);
            // The tag links the row back to its source item so getSelectedOptionIds can read its
            // id.
            optionView.setTag(actionQuestionProcess);
            // An answered question only marks the correct options and cannot be changed
            if (!presenter.isAnswered()) {
                optionView.setOnClickListener(this::onOptionClicked);
            } else {
                if (actionQuestionProcess.isCorrect()) {
                    optionView.setChecked(true);
                }
            }
            optionBinding.firstLayout.addView(optionView);
        }
    }

    public View createDivider() {
        View divider = new View(this);
        // The height of 2 is in pixels, which gives a full-width hairline; it is drawn dark gray
        // at 30% alpha.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        divider.setAlpha(0.3f);
        return divider;
    }

    private void onOptionClicked(View view) {
        ImageOptionView optionView = (ImageOptionView) view;
        toggleOption(optionView);
    }

    private void onSubmitClicked(View view) {
        // The presenter performs the send; the view exposes the checked ids through
        // getSelectedOptionIds.
        presenter.sendAnswer();
    }

    protected void toggleOption(ImageOptionView optionView) {
        // Example: check A (count 1, button shown), check B (2), uncheck A (1, still shown),
        // uncheck B (0, hidden). The button is hidden only when the count falls to zero or below.
        if (!optionView.isChecked()) {
            selectedCount++;
            optionView.setChecked(true);
            binding.secondaryButton.setVisibility(View.VISIBLE);
        } else {
            selectedCount--;
            optionView.setChecked(false);
        }
        if (selectedCount <= 0) {
            binding.secondaryButton.setVisibility(View.GONE);
        }
    }

    private void onDialogAccepted(View view) {
        finish();
    }
}
