/*
 * Binds the photo_grid_item layout and checks that each required child is present. inflate creates
 * the view detached, adds it to parent when asked and hands it to bind. bind resolves the image,
 * the badge and the selection icon in that order, and it builds the binding only when all three
 * are found; otherwise it throws with the resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.R;

/**
 * Binds the photo_grid_item layout: a grid photo with its count badge and its selection mark.
 */
public final class PhotoItemBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView badge;

    @NonNull
    public final ImageView selectionIcon;

    private PhotoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView badge,
                             @NonNull ImageView selectionIcon) {
        this.rootView = rootView;
        this.image = image;
        this.badge = badge;
        this.selectionIcon = selectionIcon;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first missing
        // view; for example, if image is found but badge is not, the message names the badge id.
        int id;
        // The labelled block lets each null check jump straight to the shared error path below,
        // without nested ifs.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.selectionIcon;
            ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectionIcon == null) {
                break missingId;
            }
            // Reached only when all three views exist; the cast assumes that the root of the
            // layout is a FrameLayout.
            return new PhotoItemBinding((FrameLayout) rootView, image, badge, selectionIcon);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
