/*
 * Binds a small LinearLayout item made of an icon ImageView and a label TextView. inflate creates
 * the view, and bind finds both children or throws, naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ViewFinder;

public final class ImageTextItemBinding {
    private final LinearLayout root;

    public final ImageView iconImage;

    /**
     * Same object as root, because bind passes the cast root view for both.
     */
    public final LinearLayout itemLayout;

    public final TextView labelText;

    private ImageTextItemBinding(LinearLayout rootView, ImageView iconImage, TextView labelText,
            LinearLayout itemLayout) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.itemLayout = itemLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. It must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(2131558528, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextItemBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131362141;
        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131362141);
        if (iconImage != null) {
            id = 2131362142;
            TextView labelText = (TextView) ViewFinder.findChildViewById(rootView, 2131362142);
            if (labelText != null) {
                // The root is cast only after both lookups succeed, so a missing child is reported
                // before a wrong root type would be. id is 2131362141 at the throw if the icon is
                // missing, and 2131362142 if the label is.
                LinearLayout itemLayout = (LinearLayout) rootView;
                return new ImageTextItemBinding(itemLayout, iconImage, labelText, itemLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
