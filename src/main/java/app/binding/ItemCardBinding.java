/*
 * Gives typed access to the five required children of a layout rooted in a RelativeLayout. inflate
 * creates the tree from a fixed layout resource, and bind resolves each child, failing on the
 * first missing one. getRoot returns the root that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ItemCardBinding {
    private final RelativeLayout rootLayout;

    public final ImageView iconImage;

    public final RelativeLayout contentLayout;

    public final LinearLayout infoLayout;

    public final TextViewCF titleText;

    public final TextViewCF subtitleText;

    /**
     * Only bind calls this, after every child was found; titleText and subtitleText share a type,
     * so their order here must match the call.
     */
    private ItemCardBinding(RelativeLayout rootLayout,
                            ImageView iconImage,
                            RelativeLayout contentLayout,
                            LinearLayout infoLayout,
                            TextViewCF titleText,
                            TextViewCF subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; attaching follows
        // only on request and needs a non-null parent.
        View root = inflater.inflate(2131558869, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCardBinding bind(View rootView) {
        // Updated before each lookup; after a break it holds the ID that was not found.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            id = 2131361850;
            ImageView iconImage = ViewFinder.find(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362681;
            RelativeLayout contentLayout = ViewFinder.find(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363089;
            LinearLayout infoLayout = ViewFinder.find(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131363317;
            TextViewCF titleText = ViewFinder.find(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Checked after titleText, so if both texts are missing, only titleText's ID is
            // reported.
            id = 2131363318;
            TextViewCF subtitleText = ViewFinder.find(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemCardBinding((RelativeLayout) rootView, iconImage, contentLayout, infoLayout, titleText, subtitleText);
        }
        // The resource name replaces the bare number in the message; an unknown ID makes this
        // throw Resources.NotFoundException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
