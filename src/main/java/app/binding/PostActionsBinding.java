/*
 * Inflates the post_actions layout and exposes an avatar, a text view and four action icons under
 * a LinearLayout root. inflate attaches only on request and passes the root to bind. bind checks
 * all six children in a fixed order and constructs the binding only after every lookup succeeds.
 * Otherwise it throws, naming the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import util.ViewFinder;

public final class PostActionsBinding {

    /**
     * Exposed through getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextViewCF textView;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView moreIcon;

    private PostActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
            @NonNull TextViewCF textView, @NonNull ImageView likeIcon,
            @NonNull ImageView commentIcon, @NonNull ImageView shareIcon,
            @NonNull ImageView moreIcon) {
        this.root = rootView;
        this.avatarView = avatarView;
        this.textView = textView;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. attachToParent true requires a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.post_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostActionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // With six lookups, only the first failure is reported. If avatar and text resolve but the
        // like icon does not, the comment, share and more icons are never checked.
        missingId: {
            id = R.id.postAvatarView;
            ImageView avatarView = ViewFinder.find(rootView, R.id.postAvatarView);
            if (avatarView == null) {
                break missingId;
            }

            // The field is textView, but the id read is actionsTextView.
            id = R.id.actionsTextView;
            TextViewCF textView = ViewFinder.find(rootView, R.id.actionsTextView);
            if (textView == null) {
                break missingId;
            }

            id = R.id.likeIcon;
            ImageView likeIcon = ViewFinder.find(rootView, R.id.likeIcon);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.commentIcon;
            ImageView commentIcon = ViewFinder.find(rootView, R.id.commentIcon);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.shareIcon;
            ImageView shareIcon = ViewFinder.find(rootView, R.id.shareIcon);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.moreIcon;
            ImageView moreIcon = ViewFinder.find(rootView, R.id.moreIcon);
            if (moreIcon == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new PostActionsBinding((LinearLayout) rootView, avatarView, textView, likeIcon,
                    commentIcon, shareIcon, moreIcon);
        }
        // id holds whichever lookup broke out; for example, a missing shareIcon gives
        // R.id.shareIcon's full resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
