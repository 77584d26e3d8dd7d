/*
 * Binds stat_box. inflate inflates the layout, and bind finds the label and then the value text,
 * returning a binding only when both exist. background is the same object as the root, so changing
 * its colour changes the colour of the whole box.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of R.layout.stat_box: the coloured box (its root) with the value and its label.
 */
public final class StatBoxBinding {
    private final LinearLayout rootView;

    public final LinearLayout background;

    public final TextView labelText;

    public final TextView valueText;

    private StatBoxBinding(LinearLayout rootView, TextView labelText, TextView valueText) {
        this.rootView = rootView;
        // Same object as rootView, not a separate child view.
        this.background = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static StatBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the root itself; parent only supplies its layout params.
        View root = inflater.inflate(R.layout.stat_box, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatBoxBinding bind(View rootView) {
        // Reassigned before the second lookup, so the throw names whichever view was missing.
        int id = R.id.labelText;
        TextView labelText = ViewFinder.findChildViewById(rootView, id);
        if (labelText != null) {
            id = R.id.valueText;
            TextView valueText = ViewFinder.findChildViewById(rootView, id);
            if (valueText != null) {
                // ClassCastException if the layout root is not a LinearLayout.
                return new StatBoxBinding((LinearLayout) rootView, labelText, valueText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
