/*
 * Binds a small layout rooted in a LinearLayout holding a CircleImageView, a TextViewCF and an
 * ImageView. inflate builds the tree from a fixed layout resource and passes its root to bind,
 * which requires all three children and throws if one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class AvatarItemBinding {
    private final LinearLayout rootLayout;

    public final CircleImageView avatarImage;

    public final TextViewCF nameText;

    public final ImageView badgeImage;

    private AvatarItemBinding(LinearLayout rootLayout,
                              CircleImageView avatarImage,
                              TextViewCF nameText,
                              ImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
    }

    public static AvatarItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so the layout root is returned; parent must be non-null if
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(2131558575, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarItemBinding bind(View rootView) {
        // After a break this still holds the ID whose lookup returned null.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            id = 2131362571;
            CircleImageView avatarImage = ViewFinder.find(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362958;
            TextViewCF nameText = ViewFinder.find(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Checked last, so if several views are missing, the avatar's ID is reported rather
            // than this one.
            id = 2131363192;
            ImageView badgeImage = ViewFinder.find(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new AvatarItemBinding((LinearLayout) rootView, avatarImage, nameText, badgeImage);
        }
        // An unknown ID makes getResourceName throw Resources.NotFoundException before the message
        // is built.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
