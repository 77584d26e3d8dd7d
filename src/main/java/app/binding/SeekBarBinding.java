/*
 * Binds survey_seek_bar_question. inflate inflates the layout, and bind collects its five required
 * children in order: subtitle, title, the SeekBar, and the labels on its left and right. A binding
 * exists only when all five were found, and it holds nothing but final references to them and the
 * LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import util.ViewFinder;

/**
 * Holds the views of survey_seek_bar_question: a slider question with its group title and bound labels.
 */
public final class SeekBarBinding {
    private final LinearLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    public final SeekBar seekBar;
    public final TextView leftLabel;
    public final TextView rightLabel;

    /**
     * Reached only from bind, once all five lookups have returned non-null views.
     */
    private SeekBarBinding(LinearLayout root, TextView subtitleView, TextView titleView, SeekBar seekBar, TextView leftLabel, TextView rightLabel) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.seekBar = seekBar;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent but
        // returns the root itself, which is attached below only if asked.
        View root = inflater.inflate(R.layout.survey_seek_bar_question, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekBarBinding bind(@NonNull View rootView) {
        // Always the id last looked up, which the exception reports after a break.
        int id;
        missingId: {
            id = R.id.seek_question_subtitle;
            TextView subtitleView = ViewFinder.findChildView(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.seek_question_title;
            TextView titleView = ViewFinder.findChildView(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.seek_question_bar;
            SeekBar seekBar = ViewFinder.findChildView(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.seek_question_left;
            TextView leftLabel = ViewFinder.findChildView(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.seek_question_right;
            TextView rightLabel = ViewFinder.findChildView(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new SeekBarBinding((LinearLayout) rootView, subtitleView, titleView, seekBar, leftLabel, rightLabel);
        }
        // Only reached after a break; e.g. a missing seek_question_bar yields a message naming the
        // seek_question_bar id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
