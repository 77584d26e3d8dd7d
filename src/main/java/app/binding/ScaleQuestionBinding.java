/*
 * Wraps the survey_scale_question view tree. inflate inflates the layout and passes its root to
 * bind, which fetches the title, the question and four score images in that order and fails on the
 * first one absent. The four images are separate fields named zero, quarter, three quarters and
 * full, so each is addressed on its own. The binding keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import util.ViewFinder;

/**
 * Holds the views of survey_scale_question: the group title, the question and its four score images.
 */
public final class ScaleQuestionBinding {
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView questionText;
    public final ImageView imageScoreZero;
    public final ImageView imageScoreQuarter;
    public final ImageView imageScoreThreeQuarters;
    public final ImageView imageScoreFull;

    /**
     * Only bind calls this, after checking every view, so none of the six view fields is null.
     */
    private ScaleQuestionBinding(LinearLayout root, TextView titleText, TextView questionText, ImageView imageScoreZero, ImageView imageScoreQuarter, ImageView imageScoreThreeQuarters, ImageView imageScoreFull) {
        this.root = root;
        this.titleText = titleText;
        this.questionText = questionText;
        this.imageScoreZero = imageScoreZero;
        this.imageScoreQuarter = imageScoreQuarter;
        this.imageScoreThreeQuarters = imageScoreThreeQuarters;
        this.imageScoreFull = imageScoreFull;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScaleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent set the root's layout params while the inflated root, not
        // parent, is returned.
        View root = inflater.inflate(R.layout.survey_scale_question, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScaleQuestionBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the exception after a break reports the id that failed.
        int id;
        // Lookups run in field order; the first null breaks out of the block, skipping the
        // remaining lookups and the construction.
        missingId: {
            id = R.id.scale_group_title;
            TextView titleText = ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.scale_question_text;
            TextView questionText = ViewFinder.findChildView(rootView, id);
            if (questionText == null) {
                break missingId;
            }
            id = R.id.scale_score_zero;
            ImageView imageScoreZero = ViewFinder.findChildView(rootView, id);
            if (imageScoreZero == null) {
                break missingId;
            }
            id = R.id.scale_score_quarter;
            ImageView imageScoreQuarter = ViewFinder.findChildView(rootView, id);
            if (imageScoreQuarter == null) {
                break missingId;
            }
            id = R.id.scale_score_three_quarters;
            ImageView imageScoreThreeQuarters = ViewFinder.findChildView(rootView, id);
            if (imageScoreThreeQuarters == null) {
                break missingId;
            }
            id = R.id.scale_score_full;
            ImageView imageScoreFull = ViewFinder.findChildView(rootView, id);
            if (imageScoreFull == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ScaleQuestionBinding((LinearLayout) rootView, titleText, questionText, imageScoreZero, imageScoreQuarter, imageScoreThreeQuarters, imageScoreFull);
        }
        // Reached only by a break; getResourceName renders id as package:id/entry, e.g. a missing
        // scale_score_full gives a message ending in id/scale_score_full.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
