/*
 * Binds a linear layout with two text views, through either inflate overload or directly through
 * bind on an already inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

/** View binding for a layout with two text views. */
public final class TwoTextBinding2 {
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;

    private TwoTextBinding2(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the view gets no parent-derived layout params and
        // is left for the caller to place.
        return inflate(inflater, null, false);
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params here; attaching is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(2131558925, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextBinding2 bind(View view) {
        // Lookups run title first, then subtitle; id is updated before each, so when only the
        // subtitle is absent the exception names the subtitle's resource.
        int id = 2131363373;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131363373);
        if (titleText != null) {
            id = 2131363465;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131363465);
            if (subtitleText != null) {
                // The LinearLayout cast of the root runs only after both children are found.
                return new TwoTextBinding2((LinearLayout) view, titleText, subtitleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
