/*
 * Binds a FrameLayout-rooted layout to eight children: four ImageViews, three LinearLayouts and a
 * ProgressBar. inflate creates the tree from a layout resource id, may add it to parent and hands
 * it to bind, which checks each child id through ViewFinder in a fixed order. The holder is built
 * only if all eight lookups are non-null; otherwise a NullPointerException names the first id that
 * was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

public final class ProgressListBinding {
    private final FrameLayout root;
    public final ImageView image1;
    public final LinearLayout layout1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final ProgressBar progressBar;

    /**
     * Four ImageView and three LinearLayout parameters share types, so the argument order here and
     * in the call from bind must stay matched or views end up in the wrong fields.
     */
    private ProgressListBinding(final FrameLayout root, final ImageView image1, final LinearLayout layout1, final ImageView image2, final ImageView image3, final ImageView image4, final LinearLayout layout2, final LinearLayout layout3, final ProgressBar progressBar) {
        this.root = root;
        this.image1 = image1;
        this.layout1 = layout1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.progressBar = progressBar;
    }

    public static ProgressListBinding bind(final View rootView) {
        // n follows the lookup chain so the throw below can name whichever id returned null.
        int n = 2131361891;
        final ImageView imageView = ViewFinder.findChildView(rootView, n);
        if (imageView != null) {
            n = 2131362181;
            final LinearLayout linearLayout = ViewFinder.findChildView(rootView, n);
            if (linearLayout != null) {
                n = 2131362254;
                final ImageView imageView2 = ViewFinder.findChildView(rootView, n);
                if (imageView2 != null) {
                    n = 2131362292;
                    final ImageView imageView3 = ViewFinder.findChildView(rootView, n);
                    if (imageView3 != null) {
                        n = 2131362571;
                        final ImageView imageView4 = ViewFinder.findChildView(rootView, n);
                        if (imageView4 != null) {
                            n = 2131362726;
                            final LinearLayout linearLayout2 = ViewFinder.findChildView(rootView, n);
                            if (linearLayout2 != null) {
                                n = 2131362767;
                                final LinearLayout linearLayout3 = ViewFinder.findChildView(rootView, n);
                                if (linearLayout3 != null) {
                                    n = 2131362837;
                                    final ProgressBar progressBar = ViewFinder.findChildView(rootView, n);
                                    if (progressBar != null) {
                                        // The root view must itself be a FrameLayout for this cast
                                        // to succeed.
                                        return new ProgressListBinding((FrameLayout)rootView, imageView, linearLayout, imageView2, imageView3, imageView4, linearLayout2, linearLayout3, progressBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first three lookups succeed and the fourth, for image3, returns null, n
        // holds that id and the remaining four lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false makes the inflater return the inflated root rather than parent.
        final View inflate = inflater.inflate(2131558524, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
