/*
 * Inflates or wraps a rating question and exposes its group title, question text and five face
 * icons as final fields. inflate builds the layout and calls bind, which looks up seven ids in a
 * fixed order. bind returns a binding only when every view is found and reports the first missing
 * one in a NullPointerException. Callers get the faces as five separate fields, one per id, rather
 * than as a list.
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
 * Holds the views of survey_rating_question: the group title, the question and its five rating faces.
 */
public final class RatingBinding {
    private final LinearLayout root;
    public final TextView groupTitle;
    public final TextView questionText;
    public final ImageView icon0;
    public final ImageView icon025;
    public final ImageView icon050;
    public final ImageView icon075;
    public final ImageView icon1;

    private RatingBinding(LinearLayout root, TextView groupTitle, TextView questionText, ImageView icon0, ImageView icon025, ImageView icon050, ImageView icon075, ImageView icon1) {
        this.root = root;
        this.groupTitle = groupTitle;
        this.questionText = questionText;
        this.icon0 = icon0;
        this.icon025 = icon025;
        this.icon050 = icon050;
        this.icon075 = icon075;
        this.icon1 = icon1;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the root takes parent's layout params. It
        // is added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.survey_rating_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the single failure exit. For example, if rating_icon_050 is
        // missing, the titles and first two faces were already found; id still holds
        // rating_icon_050, and the message names it.
        missingId: {
            id = R.id.rating_group_title;
            TextView groupTitle = ViewFinder.findChildView(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }
            id = R.id.rating_question_text;
            TextView questionText = ViewFinder.findChildView(rootView, id);
            if (questionText == null) {
                break missingId;
            }
            id = R.id.rating_icon_0;
            ImageView icon0 = ViewFinder.findChildView(rootView, id);
            if (icon0 == null) {
                break missingId;
            }
            id = R.id.rating_icon_025;
            ImageView icon025 = ViewFinder.findChildView(rootView, id);
            if (icon025 == null) {
                break missingId;
            }
            id = R.id.rating_icon_050;
            ImageView icon050 = ViewFinder.findChildView(rootView, id);
            if (icon050 == null) {
                break missingId;
            }
            id = R.id.rating_icon_075;
            ImageView icon075 = ViewFinder.findChildView(rootView, id);
            if (icon075 == null) {
                break missingId;
            }
            id = R.id.rating_icon_1;
            ImageView icon1 = ViewFinder.findChildView(rootView, id);
            if (icon1 == null) {
                break missingId;
            }
            // Casting the root to LinearLayout requires that as the layout's top element; any
            // other type throws ClassCastException.
            return new RatingBinding((LinearLayout) rootView, groupTitle, questionText, icon0, icon025, icon050, icon075, icon1);
        }
        // getResourceName maps the id that failed back to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
