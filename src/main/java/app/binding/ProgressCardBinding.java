/*
 * Binds a card layout rooted at a LinearLayout that contains a circular progress bar, two
 * RelativeLayout groups and six TextViews. bind casts the root once and passes it as both the
 * private root and the public contentLayout. It then resolves nine children by id in order and
 * throws with the first missing id's resource name. getRoot and contentLayout return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CircularProgressBar;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_compare_ground_participants}.
 */
public final class ProgressCardBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The same instance as root, set in bind, so changes through either reference affect one view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout badgeLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView countText;

    /**
     * Takes eleven views but receives only ten distinct objects, because root and contentLayout
     * are the same.
     */
    private ProgressCardBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout progressLayout,
            @NonNull CircularProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull RelativeLayout badgeLayout,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull TextView footerText,
            @NonNull TextView countText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeLayout = badgeLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.countText = countText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it after
     * inflation with attach false.
     */
    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_compare_ground_participants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast happens before any lookup, so a root that is not a LinearLayout fails with
     * ClassCastException before any child id is checked, and contentLayout needs no id of its own.
     */
    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // The root view doubles as the content layout.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            // The first of nine lookups; a missing progress_layout stops bind here and is the id
            // reported.
            id = R.id.progress_layout;
            RelativeLayout progressLayout = ViewFinder.findRequiredViewById(rootView, R.id.progress_layout);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CircularProgressBar progressBar = ViewFinder.findRequiredViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_title_text;
            TextView titleText = ViewFinder.findRequiredViewById(rootView, R.id.progress_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progress_subtitle_text;
            TextView subtitleText = ViewFinder.findRequiredViewById(rootView, R.id.progress_subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.badge_layout;
            RelativeLayout badgeLayout = ViewFinder.findRequiredViewById(rootView, R.id.badge_layout);
            if (badgeLayout == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewFinder.findRequiredViewById(rootView, R.id.label_text);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewFinder.findRequiredViewById(rootView, R.id.value_text);
            if (valueText == null) {
                break missingId;
            }

            // footerText is bound to with_text: callers use the field name, but the id is what
            // must exist in the layout.
            id = R.id.with_text;
            TextView footerText = ViewFinder.findRequiredViewById(rootView, R.id.with_text);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewFinder.findRequiredViewById(rootView, R.id.count_text);
            if (countText == null) {
                break missingId;
            }

            // contentLayout is passed twice, filling both the root and contentLayout parameters.
            return new ProgressCardBinding(contentLayout, contentLayout, progressLayout, progressBar, titleText, subtitleText, badgeLayout, labelText, valueText, footerText, countText);
        }
        // Reached only by a break; id holds the constant assigned just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
