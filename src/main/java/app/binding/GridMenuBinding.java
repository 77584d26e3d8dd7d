/*
 * Binds a layout rooted in a RelativeLayout that holds a title, six icons, two rows, a footer and
 * four TextViewCF texts, giving callers typed references to each. inflate creates the tree from a
 * fixed layout resource and passes its root to bind. bind checks fourteen children in a fixed
 * order and builds the binding only if none is missing. getRoot returns the root that bind
 * received, so callers can add it to a container.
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

public final class GridMenuBinding {
    private final RelativeLayout rootLayout;

    public final TextViewCF titleText;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final RelativeLayout footerLayout;

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final TextViewCF textOne;

    public final TextViewCF textTwo;

    public final TextViewCF textThree;

    public final TextViewCF textFour;

    /**
     * Private, so instances come only from bind, and it stores each reference as given. Arguments
     * are matched by position and many share a type, so a swapped pair would compile and bind the
     * wrong views.
     */
    private GridMenuBinding(RelativeLayout rootLayout,
                            TextViewCF titleText,
                            ImageView iconOne,
                            ImageView iconTwo,
                            ImageView iconThree,
                            ImageView iconFour,
                            ImageView iconFive,
                            ImageView iconSix,
                            RelativeLayout footerLayout,
                            LinearLayout rowOne,
                            LinearLayout rowTwo,
                            TextViewCF textOne,
                            TextViewCF textTwo,
                            TextViewCF textThree,
                            TextViewCF textFour) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.footerLayout = footerLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * Returns the same object bind was given, typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static GridMenuBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated unattached so that root is the layout's own root view, which bind expects;
        // parent still provides layout parameters when not null.
        View root = inflater.inflate(2131558733, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridMenuBinding bind(View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the view that failed.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            // Lookups run in ascending ID order, so when several children are missing, the one
            // with the lowest ID is reported. For example, if both iconTwo and textOne are absent,
            // the message is built from 2131362549, not 2131362962.
            id = 2131362230;
            TextViewCF titleText = ViewFinder.find(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362543;
            ImageView iconOne = ViewFinder.find(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131362549;
            ImageView iconTwo = ViewFinder.find(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131362550;
            ImageView iconThree = ViewFinder.find(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = 2131362554;
            ImageView iconFour = ViewFinder.find(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = 2131362555;
            ImageView iconFive = ViewFinder.find(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = 2131362563;
            ImageView iconSix = ViewFinder.find(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = 2131362678;
            RelativeLayout footerLayout = ViewFinder.find(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362760;
            LinearLayout rowOne = ViewFinder.find(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = 2131362761;
            LinearLayout rowTwo = ViewFinder.find(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = 2131362962;
            TextViewCF textOne = ViewFinder.find(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363315;
            TextViewCF textTwo = ViewFinder.find(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131363441;
            TextViewCF textThree = ViewFinder.find(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131363465;
            TextViewCF textFour = ViewFinder.find(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups were non-null; the cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new GridMenuBinding((RelativeLayout) rootView, titleText, iconOne, iconTwo, iconThree, iconFour,
                    iconFive, iconSix, footerLayout, rowOne, rowTwo, textOne, textTwo, textThree, textFour);
        }
        // getResourceName turns the numeric ID into its resource name; for an unknown ID it throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
