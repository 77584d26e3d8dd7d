/*
 * Binds the item_info layout, whose root is a RelativeLayout, to five final child references.
 * inflate requires a parent argument (it may be null only when attachToParent is false) and hands
 * the root to bind. bind searches each child id in field order, leaving at the first one absent,
 * which it names in a NullPointerException. A binding object exists only when all five are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ItemInfoBinding {
    private final RelativeLayout rootView;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView image;

    public final TextView footerText;

    /**
     * Private constructor; bind is the only caller and supplies non-null views.
     */
    private ItemInfoBinding(RelativeLayout rootView, LinearLayout container, TextView titleText,
            TextView subtitleText, ImageView image, TextView footerText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.image = image;
        this.footerText = footerText;
    }

    public static ItemInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater so that the returned view is the layout root itself rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_info, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemInfoBinding bind(View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // Checked in this order; with both container and footerText absent, the reported id is
            // container.
            id = R.id.container;
            LinearLayout container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new ItemInfoBinding((RelativeLayout) rootView, container, titleText,
                    subtitleText, image, footerText);
        }
        // Resolves the failing int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
