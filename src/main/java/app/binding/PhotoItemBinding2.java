/*
 * Binds the photo item layout, a RelativeLayout root holding a content RelativeLayout, a frame, an
 * image and a title text. inflate builds the tree and calls bind. bind checks four child IDs in
 * order and returns a binding whose root and bodyLayout are the same object.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.ViewFinder;

public final class PhotoItemBinding2 {
    private final RelativeLayout root;
    public final RelativeLayout bodyLayout;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameLayout;
    public final ImageView image;
    public final TextView titleText;

    private PhotoItemBinding2(RelativeLayout root, RelativeLayout bodyLayout, RelativeLayout contentLayout,
            FrameLayout frameLayout, ImageView image, TextView titleText) {
        this.root = root;
        this.bodyLayout = bodyLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.image = image;
        this.titleText = titleText;
    }

    public static PhotoItemBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            // A null from any lookup leaves the block with id naming that view. For example, a
            // present image with no content_layout reports R.id.content_layout.
            ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, R.id.image);
            if (image != null) {
                id = R.id.content_layout;
                RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.content_layout);
                if (contentLayout != null) {
                    // The root view also serves as the body layout
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    // The root cast above sits between lookups. A root of the wrong class
                    // therefore raises ClassCastException only when image and content_layout were
                    // found; otherwise the missing-view error comes first.
                    id = R.id.frame_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.frame_layout);
                    if (frameLayout != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.title_text);
                        if (titleText != null) {
                            return new PhotoItemBinding2(relativeLayout, relativeLayout, contentLayout, frameLayout, image, titleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static PhotoItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it after
        // inflation. The inflater itself never attaches.
        View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
