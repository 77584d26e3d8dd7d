/*
 * Inflates or wraps the numeric-range survey item and hands its five views to callers as final
 * fields. inflate builds the layout and defers to bind. bind looks the views up one by one and
 * throws a NullPointerException naming the first id it cannot find, so a binding only exists with
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnenix.library.indicatorseekbar.IndicatorStayLayout;
import com.valtevel.woworker.R;
import util.ViewFinder;

/**
 * Holds the views of survey_indicator_seek_bar: a numeric-range question with its group title, bounds and the bar's container.
 */
public final class IndicatorSeekBarBinding {
    private final LinearLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final IndicatorStayLayout indicatorSeekBar;

    private IndicatorSeekBarBinding(LinearLayout root, TextView subtitleView, TextView titleView, TextView leftLabel, TextView rightLabel, IndicatorStayLayout indicatorSeekBar) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.indicatorSeekBar = indicatorSeekBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IndicatorSeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets parent's layout params. It
        // is added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.survey_indicator_seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorSeekBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so breaking out of the block leaves it on the
        // missing view. The throw below turns that id into a resource name; if indicator_seek_left
        // is absent, the message names it and the right label and bar are never looked up.
        missingId: {
            id = R.id.indicator_seek_subtitle;
            TextView subtitleView = ViewFinder.findChildView(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.indicator_seek_title;
            TextView titleView = ViewFinder.findChildView(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.indicator_seek_left;
            TextView leftLabel = ViewFinder.findChildView(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.indicator_seek_right;
            TextView rightLabel = ViewFinder.findChildView(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }
            id = R.id.indicator_seek_bar;
            IndicatorStayLayout indicatorSeekBar = ViewFinder.findChildView(rootView, id);
            if (indicatorSeekBar == null) {
                break missingId;
            }
            // Casting the root to LinearLayout requires that as the layout's top element; any
            // other root type throws ClassCastException here.
            return new IndicatorSeekBarBinding((LinearLayout) rootView, subtitleView, titleView, leftLabel, rightLabel, indicatorSeekBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
