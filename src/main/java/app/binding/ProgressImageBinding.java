/*
 * Binds a layout rooted in a ConstraintLayout that combines three kinds of image view, a
 * ProgressBar, a FrameLayout and four TextViews. inflate builds the tree from a fixed layout
 * resource and hands its root to bind. bind resolves ten required children in ascending ID order
 * and constructs the binding only when all are present. The root is cast to ConstraintLayout and
 * kept privately, while the children are exposed as public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ProgressImageBinding {
    private final ConstraintLayout rootLayout;

    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    public final CircleImageView avatarImage;

    public final RoundedImageView cardImage;

    public final ProgressBar loadingBar;

    public final FrameLayout overlayLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    /**
     * Private, and bind is its only caller here. The four TextView parameters are matched by
     * position, so reordering them would compile yet swap which field holds which view.
     */
    private ProgressImageBinding(ConstraintLayout rootLayout,
                                 LinearLayout contentLayout,
                                 ImageView iconImage,
                                 CircleImageView avatarImage,
                                 RoundedImageView cardImage,
                                 ProgressBar loadingBar,
                                 FrameLayout overlayLayout,
                                 TextView textOne,
                                 TextView textTwo,
                                 TextView textThree,
                                 TextView textFour) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.cardImage = cardImage;
        this.loadingBar = loadingBar;
        this.overlayLayout = overlayLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public static ProgressImageBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself; parent, when not null,
        // only shapes its layout parameters.
        View root = inflater.inflate(2131558938, parent, false);
        // A null parent with attachToParent true throws when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressImageBinding bind(View rootView) {
        // Tracks the current lookup's ID so the code after the block can report which child was
        // absent.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            id = 2131362085;
            LinearLayout contentLayout = ViewFinder.find(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362636;
            ImageView iconImage = ViewFinder.find(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362647;
            // avatarImage and cardImage come from different image libraries but are checked the
            // same way as the plain ImageView above.
            CircleImageView avatarImage = ViewFinder.find(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362650;
            RoundedImageView cardImage = ViewFinder.find(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = 2131363141;
            ProgressBar loadingBar = ViewFinder.find(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = 2131363283;
            FrameLayout overlayLayout = ViewFinder.find(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = 2131363530;
            TextView textOne = ViewFinder.find(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363538;
            TextView textTwo = ViewFinder.find(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131363548;
            TextView textThree = ViewFinder.find(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131363550;
            TextView textFour = ViewFinder.find(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // Reached only after all ten checks pass; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ProgressImageBinding((ConstraintLayout) rootView, contentLayout, iconImage, avatarImage, cardImage,
                    loadingBar, overlayLayout, textOne, textTwo, textThree, textFour);
        }
        // Looks up the resource name of the failed ID; if the ID is unknown, this throws
        // Resources.NotFoundException and the message below is not built.
        String resourceName = rootView.getResources().getResourceName(id);
        // NullPointerException is the type thrown for a missing child, even though no null is
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
