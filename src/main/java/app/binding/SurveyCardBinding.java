/*
 * Binds survey_card. inflate inflates the layout, and bind resolves seven required children in
 * field order: the deadline text, three LinearLayout containers, the anonymity text and two
 * ButtonViews. The first missing view ends the lookups and raises an exception naming its id, so a
 * returned binding always has all seven. The containers are exposed for callers to fill or hide,
 * and the binding keeps no state beyond final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import util.ViewFinder;

/**
 * Holds the views of survey_card: the deadline, extra information, anonymity note, statistics and the document and start buttons.
 */
public final class SurveyCardBinding {
    private final LinearLayout root;
    public final TextView deadlineText;
    public final LinearLayout additionalInfoContainer;
    public final LinearLayout anonymousContainer;
    public final TextView anonymousText;
    public final LinearLayout statisticsContainer;
    public final ButtonView documentButton;
    public final ButtonView startButton;

    /**
     * Private; only bind calls it, with every argument already checked non-null.
     */
    private SurveyCardBinding(LinearLayout root, TextView deadlineText, LinearLayout additionalInfoContainer, LinearLayout anonymousContainer, TextView anonymousText, LinearLayout statisticsContainer, ButtonView documentButton, ButtonView startButton) {
        this.root = root;
        this.deadlineText = deadlineText;
        this.additionalInfoContainer = additionalInfoContainer;
        this.anonymousContainer = anonymousContainer;
        this.anonymousText = anonymousText;
        this.statisticsContainer = statisticsContainer;
        this.documentButton = documentButton;
        this.startButton = startButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SurveyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but without attaching, so the returned view is
        // the card root.
        View root = inflater.inflate(R.layout.survey_card, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyCardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, for the message after a break.
        int id;
        // The first null breaks out, skipping later lookups and the constructor; e.g. without
        // survey_card_statistics, the two button lookups never run.
        missingId: {
            id = R.id.survey_card_deadline;
            TextView deadlineText = ViewFinder.findChildView(rootView, id);
            if (deadlineText == null) {
                break missingId;
            }
            id = R.id.survey_card_additional_info;
            LinearLayout additionalInfoContainer = ViewFinder.findChildView(rootView, id);
            if (additionalInfoContainer == null) {
                break missingId;
            }
            id = R.id.survey_card_anonymous_container;
            LinearLayout anonymousContainer = ViewFinder.findChildView(rootView, id);
            if (anonymousContainer == null) {
                break missingId;
            }
            id = R.id.survey_card_anonymous_text;
            TextView anonymousText = ViewFinder.findChildView(rootView, id);
            if (anonymousText == null) {
                break missingId;
            }
            id = R.id.survey_card_statistics;
            LinearLayout statisticsContainer = ViewFinder.findChildView(rootView, id);
            if (statisticsContainer == null) {
                break missingId;
            }
            id = R.id.survey_card_document_button;
            ButtonView documentButton = ViewFinder.findChildView(rootView, id);
            if (documentButton == null) {
                break missingId;
            }
            id = R.id.survey_card_start_button;
            ButtonView startButton = ViewFinder.findChildView(rootView, id);
            if (startButton == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the card root is not a LinearLayout.
            return new SurveyCardBinding((LinearLayout) rootView, deadlineText, additionalInfoContainer, anonymousContainer, anonymousText, statisticsContainer, documentButton, startButton);
        }
        // getResourceName renders the failing id as package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
