/*
 * Binds a LinearLayout row with one ImageView and three plain TextViews. The two inflate overloads
 * create the layout and pass the root to bind, which looks up the four children in order and
 * throws on the first one missing. The returned holder keeps final references, so each child is
 * found only once per binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

public final class ThreeLabelRowBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    private ThreeLabelRowBinding(LinearLayout rootView, ImageView iconView, TextView firstTextView,
            TextView secondTextView, TextView thirdTextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ThreeLabelRowBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root is inflated without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static ThreeLabelRowBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached; the addView below attaches it only when z is true, which then
        // requires viewGroup to be non-null.
        View inflate = inflater.inflate(2131558562, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ThreeLabelRowBinding bind(View view) {
        // i is advanced before each lookup; for example, if the icon and first text are found but
        // the second is missing, i holds 2131363547 when the check falls through.
        int i = 2131362635;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131362635);
        if (imageView != null) {
            i = 2131363527;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131363527);
            if (textView != null) {
                i = 2131363547;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, 2131363547);
                if (textView2 != null) {
                    i = 2131363551;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(view, 2131363551);
                    if (textView3 != null) {
                        // The three TextViews go to firstTextView, secondTextView and
                        // thirdTextView in lookup order, so reordering the lookups would shift
                        // which label each field holds.
                        return new ThreeLabelRowBinding((LinearLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        // Thrown only if a nested check failed; the ID in i is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
