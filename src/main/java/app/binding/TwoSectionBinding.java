/*
 * Binds a LinearLayout holding two nested linear layouts and a pair of text views. inflate creates
 * the view from a layout resource and passes it to bind, which returns a binding only when all
 * four children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

public final class TwoSectionBinding {
    private final LinearLayout root;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Parameters follow the field order. Both layouts share a type and both texts share a type, so
     * swapping either pair would compile.
     */
    private TwoSectionBinding(LinearLayout rootView, LinearLayout firstLayout,
            LinearLayout secondLayout, TextView titleText, TextView valueText) {
        this.root = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TwoSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent lends layout parameters without attaching. addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(2131558897, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is first layout, second layout, title, value. If only the value text is
     * missing, id is 2131363159 at the throw, and the root is never cast.
     */
    public static TwoSectionBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131362954;
        LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362954);
        if (firstLayout != null) {
            id = 2131363047;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131363047);
            if (secondLayout != null) {
                id = 2131363162;
                TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131363162);
                if (titleText != null) {
                    id = 2131363159;
                    TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, 2131363159);
                    if (valueText != null) {
                        return new TwoSectionBinding((LinearLayout) rootView, firstLayout, secondLayout, titleText, valueText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
