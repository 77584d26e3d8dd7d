/*
 * Binds a layout rooted in a LinearLayout to a circular avatar image, an icon image and a title
 * text. bind resolves the three children in that order and throws naming the first missing one.
 * inflate inflates, optionally attaches, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class UserItemBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewCF titleText;

    private UserItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
                            @NonNull ImageView iconImage, @NonNull TextViewCF titleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id keeps the last id tried: if
     * the avatar and icon are found but the title is not, the message names the title's resource.
     * The root cast fails with ClassCastException unless the root is a LinearLayout.
     */
    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        int id = 2131362847;
        CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = 2131362987;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = 2131363465;
                TextViewCF titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new UserItemBinding((LinearLayout) rootView, avatarImage, iconImage, titleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Attach false returns the inflated root itself for bind; the manual attach that follows
        // needs a non-null parent when requested.
        View rootView = inflater.inflate(2131558605, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
