/*
 * Wraps one inflated image-grid cell and looks up its picture and name views once, so callers
 * reach them through fields instead of repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

/**
 * Views of layout item_document_image, one cell of an image grid: the picture (image, also
 * thumbnail) with its name under it.
 */
public final class ImageItemBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final ImageView thumbnail;

    public final ImageView image;

    public final TextView nameView;

    private ImageItemBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // container is the root itself, and image is set to the same view as thumbnail, so each
        // pair of fields names one widget.
        this.container = rootView;
        // Nothing here is checked: a missing id leaves the field null instead of throwing, unlike
        // the bind methods of the other bindings.
        this.thumbnail = rootView.findViewById(R.id.document_image_thumbnail);
        this.image = this.thumbnail;
        this.nameView = rootView.findViewById(R.id.document_image_name);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take parent's layout params.
        // The root is then added by hand only when asked, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_document_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ImageItemBinding((RelativeLayout) root);
    }
}
