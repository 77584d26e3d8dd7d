/*
 * Holds the views of the photo_preview layout: two image views and two buttons, each found by id
 * under the root when the binding is built. inflate takes no parent, so the root comes back
 * unattached for the caller to place, and the caller reaches it through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;

/**
 * Views of layout photo_preview: the local and the remote preview of a photo, and its accept and
 * delete buttons.
 */
public final class PhotoPreviewBinding {
    private final LinearLayout rootView;

    public final ImageView localPreview;

    public final ImageView remotePreview;

    public final Button acceptButton;

    public final Button deleteButton;

    private PhotoPreviewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.localPreview = rootView.findViewById(R.id.local_preview);
        this.remotePreview = rootView.findViewById(R.id.remote_preview);
        this.acceptButton = rootView.findViewById(R.id.accept_button);
        this.deleteButton = rootView.findViewById(R.id.delete_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhotoPreviewBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout params that the XML sets on the root are not applied, and
        // the view stays detached.
        View root = inflater.inflate(R.layout.photo_preview, null, false);
        return new PhotoPreviewBinding((LinearLayout) root);
    }
}
