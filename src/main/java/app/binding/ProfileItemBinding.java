/*
 * Binds the item_profile row, a RelativeLayout holding two TextViewCF texts, a plain icon, a
 * CircleImageView photo, a subtitle and a spacer view. inflate feeds the inflated tree to bind,
 * which requires all six views in a fixed order and throws naming the first id not found.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

/** Binding for profile item row. */
public final class ProfileItemBinding {
    /**
     * Each field is final and filled from a lookup that bind has already checked against null.
     */
    public final TextViewCF titleText;
    public final ImageView avatarImage;
    public final CircleImageView photoView;
    public final TextView subtitleText;
    public final TextViewCF detailText;
    public final View divider;

    private final RelativeLayout root;

    private ProfileItemBinding(RelativeLayout root, TextViewCF titleText, ImageView avatarImage, CircleImageView photoView, TextView subtitleText, TextViewCF detailText, View divider) {
        this.root = root;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.photoView = photoView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static ProfileItemBinding bind(View rootView) {
        // Holds the id of the lookup in progress. For example, if the title, icon and photo are
        // found but tv_list_type is not, id is tv_list_type at the throw.
        int id;
        id = 2131362230;
        // The card binding reads this same numeric id as a plain TextView; here it is declared
        // TextViewCF.
        TextViewCF titleText = ViewFinder.find(rootView, 2131362230);
        if (titleText != null) {
            id = 2131362543;
            ImageView avatarImage = ViewFinder.find(rootView, 2131362543);
            if (avatarImage != null) {
                id = R.id.image_view_pic;
                CircleImageView photoView = ViewFinder.find(rootView, R.id.image_view_pic);
                if (photoView != null) {
                    id = R.id.tv_list_type;
                    TextView subtitleText = ViewFinder.find(rootView, R.id.tv_list_type);
                    if (subtitleText != null) {
                        id = R.id.tv_status_connected;
                        TextViewCF detailText = ViewFinder.find(rootView, R.id.tv_status_connected);
                        if (detailText != null) {
                            id = R.id.view_space_list_item;
                            // Kept as a plain View, so any view type under view_space_list_item
                            // satisfies this lookup.
                            View divider = ViewFinder.find(rootView, R.id.view_space_list_item);
                            if (divider != null) {
                                // The cast requires a RelativeLayout root; another type throws
                                // ClassCastException after every lookup passes.
                                return new ProfileItemBinding((RelativeLayout) rootView, titleText, avatarImage, photoView, subtitleText, detailText, divider);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returned null; the resource name of the id in id
        // goes into the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate, optionally attaching to a parent. */
    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached; attaching happens only through the explicit addView below.
        View view = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
