/*
 * Binds the header row's six views from an already inflated root. No inflate method is given, so
 * callers pass in a view they already hold.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of the profile card's header row (ll_coach_header): three icons, each with its
 * text.
 */
public final class IncludedViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    private IncludedViewBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconA, @NonNull ImageView iconB, @NonNull ImageView iconC, @NonNull TextView textA, @NonNull TextView textB, @NonNull TextView textC) {
        this.rootLayout = rootLayout;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IncludedViewBinding bind(@NonNull View root) {
        // Order matters: slots 0 to 2 must be the icons and 3 to 5 the texts, because the
        // constructor call below casts each slot by its index. Reordering the ids would throw
        // ClassCastException.
        int[] ids = {R.id.header_icon_a, R.id.header_icon_b, R.id.header_icon_c, R.id.header_text_a, R.id.header_text_b, R.id.header_text_c};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Stops at the first id whose lookup returns null, so the exception names only that
            // view even when later ones are missing too.
            views[i] = ViewFinder.find(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new IncludedViewBinding((LinearLayout) root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
