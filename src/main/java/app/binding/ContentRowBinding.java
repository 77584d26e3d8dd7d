/*
 * Binds a LinearLayout row that holds two ImageViews, one TextView and two TextViewCF labels.
 * inflate creates the layout with the given inflater and delegates to bind, which can also wrap a
 * view inflated elsewhere. bind checks the five children in a fixed order and builds the holder
 * only if none is missing. The holder keeps final references, so callers reach the views without
 * repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ContentRowBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView badgeView;
    public final TextViewCF subtitleView;
    public final TextViewCF detailView;

    private ContentRowBinding(LinearLayout rootView, ImageView iconView, TextView titleView,
            ImageView badgeView, TextViewCF subtitleView, TextViewCF detailView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ContentRowBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ContentRowBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached; the manual addView below needs a non-null viewGroup whenever z is
        // true.
        View inflate = inflater.inflate(2131558864, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ContentRowBinding bind(View view) {
        // i is reassigned before each of the five lookups, so the message names the first ID that
        // resolved to null; for example, if the icon and title are found but the badge is missing,
        // i holds 2131362543.
        int i = 2131362155;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131362155);
        if (imageView != null) {
            i = 2131362210;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131362210);
            if (textView != null) {
                i = 2131362543;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, 2131362543);
                if (imageView2 != null) {
                    i = 2131363377;
                    // Both labels are cast to TextViewCF, so a view of another class at either ID
                    // throws ClassCastException here rather than the NullPointerException below.
                    TextViewCF textViewCF = (TextViewCF) ViewFinder.findChildViewById(view, 2131363377);
                    if (textViewCF != null) {
                        i = 2131363465;
                        TextViewCF textViewCF2 = (TextViewCF) ViewFinder.findChildViewById(view, 2131363465);
                        if (textViewCF2 != null) {
                            // Arguments follow the lookup order, which matches the constructor's
                            // parameter order; the root cast fails if the layout's root is not a
                            // LinearLayout.
                            return new ContentRowBinding((LinearLayout) view, imageView, textView, imageView2, textViewCF, textViewCF2);
                        }
                    }
                }
            }
        }
        // Thrown only after the nested checks fall through; getResourceName turns i into a
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
