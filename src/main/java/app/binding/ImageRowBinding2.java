/*
 * Binds the item_simple_list row: a LinearLayout root with an icon, a RoundedImageView photo and a
 * title. All three are required; otherwise bind throws with the name of the first one not found.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.customviews.RoundedImageView;

import util.ViewFinder;

/** Binding for image row item. */
public final class ImageRowBinding2 {
    public final ImageView iconImage;
    public final RoundedImageView photoView;
    public final TextView titleText;

    private final LinearLayout root;

    private ImageRowBinding2(LinearLayout root, ImageView iconImage, RoundedImageView photoView, TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.photoView = photoView;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static ImageRowBinding2 bind(View rootView) {
        // Holds the id being looked up; if the icon is found but the photo is not, id is
        // image_view_pic when the error is built.
        int id;
        id = 2131362543;
        ImageView iconImage = ViewFinder.find(rootView, 2131362543);
        if (iconImage != null) {
            id = R.id.image_view_pic;
            // The same image_view_pic id is read as an ImageView in the card binding and as a
            // CircleImageView in the profile binding; each binding relies on its own layout's view
            // type.
            RoundedImageView photoView = ViewFinder.find(rootView, R.id.image_view_pic);
            if (photoView != null) {
                id = 2131363413;
                TextView titleText = ViewFinder.find(rootView, 2131363413);
                if (titleText != null) {
                    // Casts the root to LinearLayout; a different root type throws
                    // ClassCastException here.
                    return new ImageRowBinding2((LinearLayout) rootView, iconImage, photoView, titleText);
                }
            }
        }
        // Reached when any of the three lookups returned null; the message names the id left in
        // id.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate, optionally attaching to a parent. */
    public static ImageRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached; the optional addView below is the only attach.
        View view = inflater.inflate(R.layout.item_simple_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
