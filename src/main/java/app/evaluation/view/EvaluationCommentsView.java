/*
 * Shows the evaluator, evaluated and reviewer comments of a period, each under a title made of the
 * person's name plus the comment date when one is present. The constructor stores the period and
 * calls bindComments. bindComments inflates the binding, fills in the texts and titles, and then
 * calls updateCommentVisibility, which hides empty entries and any section left empty.
 */
package app.evaluation.view;

import app.binding.EvaluationCommentsBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.UserPeriodComplete;

import ui.datetext.DateUtils;

import evaluation.EvaluationDetailAdapter;

public class EvaluationCommentsView extends LinearLayout {

    private UserPeriodComplete period;
    private EvaluationCommentsBinding binding;

    public EvaluationCommentsView(Context context, UserPeriodComplete period, EvaluationDetailAdapter.CommentsViewHolder holder) {
        super(context);
        this.period = period;
        bindComments();
    }

    /**
     * The evaluation section uses one flag that is set by either the evaluator or the evaluated
     * comment, and the review section depends only on the reviewer comment. For example, if only
     * the evaluated comment is non-empty, evaluatedLayout and evaluationSection are visible and
     * the other three views are gone.
     */
    private void updateCommentVisibility() {
        boolean showEvaluator = false;
        boolean showReview = false;

        if (TextUtils.isEmpty(period.getEvaluatorComment())) {
            binding.evaluatorLayout.setVisibility(View.GONE);
        } else {
            showEvaluator = true;
            binding.evaluatorLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(period.getEvaluatedComment())) {
            binding.evaluatedLayout.setVisibility(View.GONE);
        } else {
            showEvaluator = true;
            binding.evaluatedLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(period.getReviewerComment())) {
            binding.reviewerLayout.setVisibility(View.GONE);
        } else {
            showReview = true;
            binding.reviewerLayout.setVisibility(View.VISIBLE);
        }

        if (showEvaluator) {
            binding.evaluationSection.setVisibility(View.VISIBLE);
        } else {
            binding.evaluationSection.setVisibility(View.GONE);
        }

        if (showReview) {
            binding.reviewSection.setVisibility(View.VISIBLE);
        } else {
            binding.reviewSection.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the binding, so updateCommentVisibility has to run after it, which is why it is
     * called last.
     */
    private void bindComments() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = EvaluationCommentsBinding.inflate(inflater, this, true);
        binding.evaluatorComment.setText(period.getEvaluatorComment());
        binding.evaluatedComment.setText(period.getEvaluatedComment());
        binding.reviewerComment.setText(period.getReviewerComment());

        // The title is the plain name, or "name - " plus the date reformatted as dd-MM-yyyy HH:mm
        // when the date string is non-empty. The same rule is used for all three titles.
        String title = period.getEvaluatorName();
        if (!TextUtils.isEmpty(period.getDateEvaluatorComment())) {
            title = title + " - " + DateUtils.formatStringDate(period.getDateEvaluatorComment(), "dd-MM-yyyy HH:mm");
        }
        binding.evaluatorTitle.setText(title);

        String title2 = period.getEvaluatedName();
        if (!TextUtils.isEmpty(period.getDateEvaluatedComment())) {
            title2 = title2 + " - " + DateUtils.formatStringDate(period.getDateEvaluatedComment(), "dd-MM-yyyy HH:mm");
        }
        binding.evaluatedTitle.setText(title2);

        String title3 = period.getReviewerName();
        if (!TextUtils.isEmpty(period.getDateReviewerComment())) {
            title3 = title3 + " - " + DateUtils.formatStringDate(period.getDateReviewerComment(), "dd-MM-yyyy HH:mm");
        }
        binding.reviewerTitle.setText(title3);

        updateCommentVisibility();
    }
}
