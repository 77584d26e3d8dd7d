/*
 * Binds a row of a SwitchCF toggle, an ImageView and a TextViewCF label under a LinearLayout root.
 * bind looks them up in that order after inflate creates the layout. Callers reach the three
 * children through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class SwitchRowBinding {
    private final LinearLayout rootView;
    public final SwitchCF toggleSwitch;
    public final ImageView iconView;
    public final TextViewCF labelView;

    private SwitchRowBinding(LinearLayout rootView, SwitchCF toggleSwitch, ImageView iconView,
            TextViewCF labelView) {
        this.rootView = rootView;
        this.toggleSwitch = toggleSwitch;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean z) {
        // The view is inflated unattached, and the parent only supplies layout parameters; it is
        // added to viewGroup by hand only when z is true, which then needs a non-null viewGroup.
        View inflate = inflater.inflate(2131558930, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SwitchRowBinding bind(View view) {
        // i follows the lookup in progress; for example, if the switch is found but the icon is
        // not, i holds 2131363329 and the message names the icon's resource.
        int i = 2131362335;
        SwitchCF switchCF = (SwitchCF) ViewFinder.findChildViewById(view, 2131362335);
        if (switchCF != null) {
            i = 2131363329;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363329);
            if (imageView != null) {
                i = 2131363465;
                TextViewCF textViewCF = (TextViewCF) ViewFinder.findChildViewById(view, 2131363465);
                if (textViewCF != null) {
                    // All three children are non-null here; the root cast throws
                    // ClassCastException if the layout's root is not a LinearLayout.
                    return new SwitchRowBinding((LinearLayout) view, switchCF, imageView, textViewCF);
                }
            }
        }
        // getResourceName converts the failing ID left in i into a readable resource name for the
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
