/*
 * Holds typed references to the divider and three text views of one inflated row layout. inflate
 * builds the view and passes it to bind, which finds every child before the private constructor
 * runs, so a binding never exists with a missing field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

public final class DividerRowBinding {
    private final LinearLayout root;

    public final View divider;

    public final TextView thirdText;

    public final TextView secondText;

    public final TextView firstText;

    private DividerRowBinding(LinearLayout rootView, View divider, TextView firstText,
            TextView secondText, TextView thirdText) {
        this.root = rootView;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DividerRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters. Attaching happens below
        // and only on request, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558757, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first child whose lookup returns null. For example, if the divider and first
     * text are found but the second is not, id still holds 2131363546, and that resource name goes
     * into the exception. The root is cast to LinearLayout only after all four are found.
     */
    public static DividerRowBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131363283;
        View divider = ViewFinder.findChildViewById(rootView, 2131363283);
        if (divider != null) {
            id = 2131363531;
            TextView firstText = (TextView) ViewFinder.findChildViewById(rootView, 2131363531);
            if (firstText != null) {
                id = 2131363546;
                TextView secondText = (TextView) ViewFinder.findChildViewById(rootView, 2131363546);
                if (secondText != null) {
                    id = 2131363548;
                    TextView thirdText = (TextView) ViewFinder.findChildViewById(rootView, 2131363548);
                    if (thirdText != null) {
                        return new DividerRowBinding((LinearLayout) rootView, divider, firstText, secondText, thirdText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
