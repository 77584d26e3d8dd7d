/*
 * Holds typed references to the image and label of the image_text_relative layout. inflate builds
 * the tree and passes its root to bind. bind returns a binding only when both ids resolve;
 * otherwise it throws a NullPointerException naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImageTextRelativeBinding {
    /**
     * Root of the tree, cast to RelativeLayout in bind; a root of another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from id relative_image; label below comes from relative_label.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    private ImageTextRelativeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so that the returned View is the layout root rather than the parent,
     * then adds it with addView when asked. In that case parent must be non-null.
     */
    @NonNull
    public static ImageTextRelativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_relative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * relative_image is checked before relative_label, so when both are missing the error names
     * relative_image.
     */
    @NonNull
    public static ImageTextRelativeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.relative_image;
            ImageView image = ViewFinder.findView(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.relative_label;
            TextView label = ViewFinder.findView(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ImageTextRelativeBinding((RelativeLayout) rootView, image, label);
        }
        // Reached only by a break, with id set to the id that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
