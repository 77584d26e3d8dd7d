/*
 * Inflates the media_post_item layout and binds an image view, a MediaPost view and a text view
 * under a ConstraintLayout root. inflate attaches only when asked and then calls bind. bind
 * resolves the ids postImageView, mediaPost and postTextView in that order, returning a complete
 * binding or throwing for the first missing id. The field names drop the post prefix the layout
 * ids carry.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.MediaPost;
import util.ViewFinder;

public final class MediaPostItemBinding {

    /**
     * Accessed through getRoot; it holds the view given to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MediaPost mediaPost;

    @NonNull
    public final TextView textView;

    private MediaPostItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull MediaPost mediaPost,
            @NonNull TextView textView) {
        this.root = rootView;
        this.imageView = imageView;
        this.mediaPost = mediaPost;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MediaPostItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. With attachToParent true, a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.media_post_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPostItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The labeled block exits early on the first null, and that is the only way to reach the
        // throw.
        missingId: {
            id = R.id.postImageView;
            ImageView imageView = ViewFinder.find(rootView, R.id.postImageView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.mediaPost;
            MediaPost mediaPost = ViewFinder.find(rootView, R.id.mediaPost);
            if (mediaPost == null) {
                break missingId;
            }

            id = R.id.postTextView;
            TextView textView = ViewFinder.find(rootView, R.id.postTextView);
            if (textView == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MediaPostItemBinding((ConstraintLayout) rootView, imageView, mediaPost,
                    textView);
        }
        // If mediaPost is missing, id is R.id.mediaPost; postTextView is never checked in that
        // case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
