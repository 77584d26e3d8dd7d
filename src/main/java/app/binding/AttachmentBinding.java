/*
 * Wraps the attachment layout's root LinearLayout with its image view and its bound header
 * subtree, so callers reach them through fields instead of repeated lookups. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up the two required IDs in
 * a fixed order and either returns a filled binding or throws naming the first ID not found.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import util.ViewFinder;

public final class AttachmentBinding {
    private final LinearLayout root;
    public final ImageView image;
    public final HeaderWallItemBinding includedBinding;

    private AttachmentBinding(LinearLayout root, ImageView image,
            HeaderWallItemBinding includedBinding) {
        this.root = root;
        this.image = image;
        this.includedBinding = includedBinding;
    }

    public static AttachmentBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and control falls out of
        // this block, the throw below names that view. For example, a found image with no included
        // view leaves id at R.id.included.
        missingId: {
            id = R.id.attachment_image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, R.id.attachment_image);
            if (image != null) {
                id = R.id.included;
                View includedBinding = ViewFinder.findChildViewById(rootView, R.id.included);
                if (includedBinding != null) {
                    HeaderWallItemBinding header = HeaderWallItemBinding.bind(includedBinding);
                    return new AttachmentBinding((LinearLayout) rootView, image, header);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static AttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
