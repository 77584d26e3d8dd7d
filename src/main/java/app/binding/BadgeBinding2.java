/*
 * Wraps the views of the scan_form_section_item layout. inflate builds the view tree, optionally
 * adds it to a parent, and passes it to bind, which looks up the icon and the label by id and
 * throws naming the first one not found.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

/** Binding for list item with icon and label. */
public final class BadgeBinding2 {
    public final ImageView iconImage;
    public final TextView labelText;

    private final ConstraintLayout root;

    private BadgeBinding2(ConstraintLayout root, ImageView iconImage, TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /** Bind an inflated view. */
    public static BadgeBinding2 bind(View rootView) {
        // Holds the id being looked up, so the failure path after the checks can report exactly
        // the missing view. For example, if the icon is found but the label is not, id still holds
        // the label's id when control falls through.
        int id;
        id = 2131362648;
        ImageView iconImage = ViewFinder.find(rootView, 2131362648);
        if (iconImage != null) {
            id = 2131363548;
            TextView labelText = ViewFinder.find(rootView, 2131363548);
            if (labelText != null) {
                return new BadgeBinding2((ConstraintLayout) rootView, iconImage, labelText);
            }
        }
        // Reached whenever either lookup returned null; getResourceName turns the id left in id
        // into its resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate, optionally attaching to a parent. */
    public static BadgeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout parameters while
        // the attach is done explicitly below.
        View view = inflater.inflate(R.layout.scan_form_section_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
