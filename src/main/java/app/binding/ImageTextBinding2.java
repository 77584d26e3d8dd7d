/*
 * Binds a one-row linear layout holding an icon and a text label, either by inflating it or by
 * wrapping an existing root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

/** View binding for a row with an icon and a label. */
public final class ImageTextBinding2 {
    private final LinearLayout root;
    public final ImageView iconView;
    public final TextView labelView;

    private ImageTextBinding2(LinearLayout root, ImageView iconView, TextView labelView) {
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the row itself as the result; the manual addView afterwards
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558554, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding2 bind(View view) {
        // The two ids are looked up in order; if the icon is found and the label is not, id was
        // moved to the label's id before the check, so the message names the label.
        int id = 2131362287;
        ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, 2131362287);
        if (iconView != null) {
            id = 2131362288;
            TextView labelView = (TextView) ViewFinder.findChildViewById(view, 2131362288);
            if (labelView != null) {
                // The root cast is the last step, so a root of another type fails only after both
                // children are found.
                return new ImageTextBinding2((LinearLayout) view, iconView, labelView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
