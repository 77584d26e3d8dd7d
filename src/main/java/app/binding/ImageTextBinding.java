/*
 * Inflates the image_text layout and wraps its ConstraintLayout root with the required image and
 * text views. inflate attaches only on request and always ends in bind. bind checks the image view
 * first, then the text view, and throws for the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import util.ViewFinder;

public final class ImageTextBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextViewCF textView;

    private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextViewCF textView) {
        this.root = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Breaking the label skips construction, so an instance never holds a null child.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewFinder.find(rootView, R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextViewCF textView = ViewFinder.find(rootView, R.id.textView);
            if (textView == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, or this cast throws ClassCastException.
            return new ImageTextBinding((ConstraintLayout) rootView, imageView, textView);
        }
        // For example, a missing textView leaves id as R.id.textView, and that resource's full
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
