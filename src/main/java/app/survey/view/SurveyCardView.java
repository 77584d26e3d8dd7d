/*
 * Renders one survey as a card: deadline, anonymity note, statistics bars, a start button, extra
 * links and a result document button. The constructor inflates the layout and then binds the
 * survey. setSurvey binds a new survey into the same views, so most update steps set their own
 * section's visibility and clear containers before filling them. Clicks on the start and document
 * buttons go to listeners the caller supplies and can replace later.
 */
package app.survey.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.SurveyCardBinding;
import app.stories.AdditionalInfoView;
import app.stories.DocumentListener;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

public class SurveyCardView extends LinearLayout implements DocumentListener {

    /**
     * Holds the views from SurveyCardBinding that the update methods change.
     */
    public static class SurveyCardViews {
        TextView deadlineText;
        TextView anonymousText;
        LinearLayout additionalInfoContainer;
        LinearLayout anonymousContainer;
        ButtonView startButton;
        ButtonView documentButton;
        LinearLayout statisticsContainer;

        public SurveyCardViews(SurveyCardBinding binding) {
            deadlineText = binding.deadlineText;
            anonymousText = binding.anonymousText;
            additionalInfoContainer = binding.additionalInfoContainer;
            anonymousContainer = binding.anonymousContainer;
            startButton = binding.startButton;

            documentButton = binding.documentButton;
            statisticsContainer = binding.statisticsContainer;
        }
    }

    private SurveyCardViews views;

    private ResponseSurvey survey;

    /**
     * Built once when the class is initialized, so these labels keep the session strings available
     * at that moment; the index is the anonymity type minus one.
     */
    private static final String[] anonymousLabels = {
            AppSession.getSessionString("SURVEY_ANONYMOUS_1"),
            AppSession.getSessionString("SURVEY_ANONYMOUS_2"),
            AppSession.getSessionString("SURVEY_ANONYMOUS_3")
    };

    /**
     * When true, the start button shows the continue label, ahead of the refill label.
     */
    private boolean continuing;

    private OnClickListener startListener;
    private OnClickListener documentListener;

    public SurveyCardView(Context context, ResponseSurvey survey, boolean continuing, OnClickListener startListener, OnClickListener documentListener) {
        super(context);

        this.survey = survey;
        this.startListener = startListener;
        this.documentListener = documentListener;
        this.continuing = continuing;

        inflateLayout();
        bindSurvey();
    }

    /**
     * Hidden when the survey is finished or has neither a link nor a document URL. Otherwise a
     * fresh AdditionalInfoView is built with this card as its DocumentListener.
     */
    private void setupAdditionalInfo() {
        if ((TextUtils.isEmpty(survey.getUrl()) && TextUtils.isEmpty(survey.getDocumentUrl()))
                || survey.isFinished()) {
            views.additionalInfoContainer.setVisibility(GONE);
        } else {

            views.additionalInfoContainer.setVisibility(VISIBLE);
            AdditionalInfoView view = new AdditionalInfoView((Activity) getContext(), new AdditionalInfo(survey.getUrl(),
                    survey.getDocumentTitle(),
                    survey.getDocumentUrl()), this, true, true);
            // The container is cleared first, so binding again through setSurvey replaces the
            // info view.
            views.additionalInfoContainer.removeAllViews();
            views.additionalInfoContainer.addView(view);
        }
    }

    /**
     * Anonymity types 1 to 3 pick a default label; for example, type 2 uses anonymousLabels[1]. A
     * non-empty active or finished text from the survey overrides it. Other non-zero types show
     * the heading over an empty line, and type 0 leaves the container and text as they were.
     */
    private void updateAnonymousText() {
        String anonymousReference = "";
        if (survey.isAnonymous()) {
            if (survey.getAnonymousType() != 0) {
                views.anonymousContainer.setVisibility(VISIBLE);
                if (survey.getAnonymousType() >= 1 && survey.getAnonymousType() <= 3) {
                    anonymousReference = anonymousLabels[survey.getAnonymousType() - 1];
                    if (!survey.isFinished()) {
                        if (!TextUtils.isEmpty(survey.getInfoAnonymousActive()))
                            anonymousReference = survey.getInfoAnonymousActive();
                    } else {
                        if (!TextUtils.isEmpty(survey.getInfoAnonymousFinished()))
                            anonymousReference = survey.getInfoAnonymousFinished();
                    }
                }
                String anonymousText = AppSession.getSessionString("SURVEY_ANONYMOUS");
                SpannableString spannableString = new SpannableString(anonymousText + "\n" + anonymousReference);
                // Only the heading, from 0 to its length, is bold; the reference after the newline
                // keeps normal weight.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, anonymousText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                views.anonymousText.setText(spannableString);
            }
        } else {
            views.anonymousContainer.setVisibility(GONE);
        }
    }

    /**
     * No end date hides the line. A finished survey shows the ended label in grey; an open one
     * shows the deadline label plus the end date as dd/MM/yyyy HH:mm.
     */
    private void updateDeadline(boolean finished) {
        if (!TextUtils.isEmpty(survey.getDateEnd())) {
            views.deadlineText.setVisibility(VISIBLE);
            if (finished) {
                views.deadlineText.setText(AppSession.getSessionString("POLL_ENDED"));
                views.deadlineText.setTextColor(getResources().getColor(R.color.grey_tone_2));
            } else {
                views.deadlineText.setText(AppSession.getSessionString("POLL_DEADLINE").concat(" ").concat(DateUtils.formatStringDate(survey.getDateEnd(), "dd/MM/yyyy HH:mm")));
                views.deadlineText.setTextColor(getResources().getColor(R.color.text_color));
            }
        } else {
            views.deadlineText.setVisibility(GONE);
        }
    }

    private void updateStartButton(boolean finished) {
        // Shown for open surveys that are not voted, or voted with multiple equal to 1. Labels are
        // keyed by survey type; for example, type 3 reads START_SURVEY_TYPE_3.
        if (!(survey.isVoted() && survey.getMultiple() != 1) && !finished) {
            views.startButton.setVisibility(VISIBLE);
            if (continuing) {
                views.startButton.setText(AppSession.getSessionString("CONTINUE_SURVEY_TYPE_" + survey.getTypeSurvey()));
            } else if (survey.isVoted()) {
                views.startButton.setText(AppSession.getSessionString("SURVEY_REFILL_TYPE_" + survey.getTypeSurvey()));
            } else {
                views.startButton.setText(AppSession.getSessionString("START_SURVEY_TYPE_" + survey.getTypeSurvey()));
            }
            // The click goes through onStartClicked, which reads startListener at click time, so
            // setActionStart takes effect without rebinding.
            views.startButton.setButtonClickListener(this::onStartClicked);
        } else
            views.startButton.setVisibility(GONE);
    }

    private void updateDocumentButton() {
        // The button appears only for a finished survey whose iteration document URL starts with
        // http. The URL is kept in the tag for the click listener to read.
        if (TextUtils.isEmpty(survey.getIterationDocumentUrl())) {
            views.documentButton.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(survey.getIterationDocumentUrl()) && survey.getIterationDocumentUrl().startsWith("http") && survey.isFinished()) {
            views.documentButton.setVisibility(VISIBLE);
            views.documentButton.setText(survey.getIterationDocumentTitle());
            views.documentButton.setColorButton(AppUtils.primaryColor);
            views.documentButton.setTag(survey.getIterationDocumentUrl());
            Drawable icon = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_document, null);
            if (icon != null) {
                views.documentButton.setIcon(icon);
            }
            views.documentButton.setButtonClickListener(this::onDocumentClick);
        } else {
            views.documentButton.setVisibility(GONE);
        }
    }

    /**
     * Runs only for a non-null survey, and only after inflateLayout has filled views; the
     * constructor keeps that order.
     */
    private void bindSurvey() {
        if (survey != null) {
            updateDeadline(survey.isFinished());
            updateAnonymousText();
            updateStatistics();
            updateStartButton(survey.isFinished());
            setupAdditionalInfo();
            updateDocumentButton();
        }
    }

    /**
     * Adds one SurveyStatisticView row per statistic; an empty list hides the section.
     */
    private void updateStatistics() {
        // Rows are cleared before appending, so rebinding replaces them. The cast assumes the
        // list is an ArrayList.
        if (survey.getStatistics().size() > 0) {
            views.statisticsContainer.setVisibility(VISIBLE);
            views.statisticsContainer.removeAllViews();
            for (SurveyStatistic statisticItem : (ArrayList<SurveyStatistic>) survey.getStatistics()) {
                views.statisticsContainer.addView(new SurveyStatisticView(getContext(), statisticItem));
            }
        } else {
            views.statisticsContainer.setVisibility(GONE);
        }
    }

    /**
     * Inflates into this card, attached to it, and keeps the bound views; the start button colour
     * is set once here, not on each bind.
     */
    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SurveyCardBinding binding = SurveyCardBinding.inflate(inflater, this, true);
        views = new SurveyCardViews(binding);
        views.startButton.setColorButton(AppUtils.primaryColor);
    }

    /**
     * Passes the document button itself, whose tag holds the document URL, rather than the
     * callback's view argument.
     */
    private void onDocumentClick(View view) {
        documentListener.onClick(views.documentButton);
    }

    @Override
    public void openDocument(String documentUrl) {

    }

    @Override
    public void onMediaLoading() {

    }

    /**
     * Ignores clicks while no start listener is set.
     */
    protected void onStartClicked(View view) {
        if (startListener != null) {
            startListener.onClick(view);
        }
    }

    public void setActionDocument(OnClickListener listener) {
        this.documentListener = listener;
    }

    public void setActionStart(OnClickListener listener) {
        this.startListener = listener;
    }

    /**
     * Rebinds every section from the new survey in the existing views.
     */
    public void setSurvey(ResponseSurvey survey2) {
        this.survey = survey2;
        bindSurvey();
    }
}
