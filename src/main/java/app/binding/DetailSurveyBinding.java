/*
 * Binds the detail_survey layout to typed references for its toolbar, texts, progress bar,
 * question container and next button. inflate creates the tree without attaching it and calls
 * bind. bind resolves seven child ids with ViewFinder.findChildView in a fixed order and builds
 * the binding only when all are present. The first null lookup ends the scan and becomes a
 * NullPointerException that names the missing resource. The fields lack @NonNull, yet bind never
 * passes null for any of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import util.ViewFinder;

/**
 * Holds the views of detail_survey: the toolbar, the survey's title and description, its progress and counter, the current question and the next/send button.
 */
public final class DetailSurveyBinding {
    /**
     * Root of the layout, returned by getRoot and cast from the view passed to bind.
     */
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ProgressBar progressBar;
    public final TextView counterText;
    public final LinearLayout questionContainer;
    public final ButtonView nextButton;

    private DetailSurveyBinding(LinearLayout root, Toolbar toolbar, TextView titleText, TextView descriptionText, ProgressBar progressBar, TextView counterText, LinearLayout questionContainer, ButtonView nextButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.progressBar = progressBar;
        this.counterText = counterText;
        this.questionContainer = questionContainer;
        this.nextButton = nextButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root. Attaching to parent,
        // when asked for, is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSurveyBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the throw at the end can name the view that was absent.
        int id;
        missingId: {
            id = R.id.detail_survey_toolbar;
            Toolbar toolbar = ViewFinder.findChildView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.detail_survey_title;
            TextView titleText = ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.detail_survey_description;
            TextView descriptionText = ViewFinder.findChildView(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.detail_survey_progress;
            ProgressBar progressBar = ViewFinder.findChildView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.detail_survey_counter;
            TextView counterText = ViewFinder.findChildView(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.detail_survey_question;
            LinearLayout questionContainer = ViewFinder.findChildView(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }
            id = R.id.detail_survey_next;
            ButtonView nextButton = ViewFinder.findChildView(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the root of detail_survey is not a
            // LinearLayout.
            return new DetailSurveyBinding((LinearLayout) rootView, toolbar, titleText, descriptionText, progressBar, counterText, questionContainer, nextButton);
        }
        // Reached only through a break. For example, if the progress bar is missing, id is
        // R.id.detail_survey_progress and the counter, question and next button are never looked
        // up. getResourceName throws Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
