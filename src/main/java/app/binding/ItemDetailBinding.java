/*
 * Binds a relative-layout item detail view with seventeen children: an action button, text views,
 * images, nested rows, two horizontal scroll views and a bottom bar. It has only the
 * three-argument inflate, so callers always pass a parent argument, which may be null when attach
 * is false. bind walks all seventeen ids in a fixed order, each step nested inside the previous
 * null check. It builds the binding only when every child is present; otherwise it throws once,
 * naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/** View binding for an item detail layout. */
public final class ItemDetailBinding {
    /**
     * The root is held privately and exposed only through getRoot, while every child view is a
     * public final field set once by the constructor.
     */
    private final RelativeLayout root;
    public final ButtonView actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView thumbnail;
    public final RelativeLayout headerRow;
    public final RelativeLayout footerRow;
    public final LinearLayout tagsRow;
    public final RelativeLayout contentRow;
    public final TextView priceText;
    public final TextViewCF descriptionText;
    public final ImageView badgeIcon;
    public final ImageView starIcon;
    public final ImageView arrowIcon;
    public final ImageView closeIcon;
    public final HorizontalScrollView topScroll;
    public final HorizontalScrollView bottomScroll;
    public final LinearLayout bottomBar;

    /**
     * Only bind calls this constructor, and it passes views already checked for null, so no field
     * of an instance is ever null.
     */
    private ItemDetailBinding(RelativeLayout root, ButtonView actionButton, TextView titleText, TextView subtitleText, ImageView thumbnail, RelativeLayout headerRow, RelativeLayout footerRow, LinearLayout tagsRow, RelativeLayout contentRow, TextView priceText, TextViewCF descriptionText, ImageView badgeIcon, ImageView starIcon, ImageView arrowIcon, ImageView closeIcon, HorizontalScrollView topScroll, HorizontalScrollView bottomScroll, LinearLayout bottomBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.tagsRow = tagsRow;
        this.contentRow = contentRow;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.badgeIcon = badgeIcon;
        this.starIcon = starIcon;
        this.arrowIcon = arrowIcon;
        this.closeIcon = closeIcon;
        this.topScroll = topScroll;
        this.bottomScroll = bottomScroll;
        this.bottomBar = bottomBar;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens afterwards
        // so that bind still receives the RelativeLayout root and not the parent.
        View root = inflater.inflate(2131558641, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailBinding bind(View view) {
        // id is reassigned just before each lookup, so when the chain stops it holds the id of the
        // first child not found. For example, with the first nine children present and
        // descriptionText missing, the message names the description text's resource. This first
        // id matches the one FormBinding3 uses for its action button.
        int id = 2131362053;
        ButtonView actionButton = (ButtonView) ViewFinder.findChildViewById(view, 2131362053);
        if (actionButton != null) {
            id = 2131362116;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362116);
            if (titleText != null) {
                id = 2131362117;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131362117);
                if (subtitleText != null) {
                    id = 2131362136;
                    // A view found with the wrong class fails at its cast with ClassCastException,
                    // which bypasses the id-based missing-view message.
                    ImageView thumbnail = (ImageView) ViewFinder.findChildViewById(view, 2131362136);
                    if (thumbnail != null) {
                        id = 2131362174;
                        RelativeLayout headerRow = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362174);
                        if (headerRow != null) {
                            id = 2131362175;
                            RelativeLayout footerRow = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362175);
                            if (footerRow != null) {
                                id = 2131362272;
                                LinearLayout tagsRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362272);
                                if (tagsRow != null) {
                                    id = 2131362273;
                                    // The rows are typed differently: tagsRow is a LinearLayout
                                    // while headerRow, footerRow and contentRow are
                                    // RelativeLayouts, and each cast must match the inflated
                                    // layout.
                                    RelativeLayout contentRow = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362273);
                                    if (contentRow != null) {
                                        id = 2131362274;
                                        TextView priceText = (TextView) ViewFinder.findChildViewById(view, 2131362274);
                                        if (priceText != null) {
                                            id = 2131362307;
                                            TextViewCF descriptionText = (TextViewCF) ViewFinder.findChildViewById(view, 2131362307);
                                            if (descriptionText != null) {
                                                id = 2131362614;
                                                ImageView badgeIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362614);
                                                if (badgeIcon != null) {
                                                    id = 2131362615;
                                                    ImageView starIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362615);
                                                    if (starIcon != null) {
                                                        id = 2131362639;
                                                        ImageView arrowIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362639);
                                                        if (arrowIcon != null) {
                                                            id = 2131362640;
                                                            ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362640);
                                                            if (closeIcon != null) {
                                                                id = 2131363243;
                                                                // topScroll and bottomScroll share a type, so
                                                                // swapping their ids in the layout would not fail
                                                                // here but would bind each field to the other scroll
                                                                // view.
                                                                HorizontalScrollView topScroll = (HorizontalScrollView) ViewFinder.findChildViewById(view, 2131363243);
                                                                if (topScroll != null) {
                                                                    id = 2131363244;
                                                                    HorizontalScrollView bottomScroll = (HorizontalScrollView) ViewFinder.findChildViewById(view, 2131363244);
                                                                    if (bottomScroll != null) {
                                                                        id = 2131363634;
                                                                        LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(view, 2131363634);
                                                                        if (bottomBar != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the root cast comes last, so a root that is not a
                                                                            // RelativeLayout fails only after every child is
                                                                            // found.
                                                                            return new ItemDetailBinding((RelativeLayout) view, actionButton, titleText, subtitleText, thumbnail, headerRow, footerRow, tagsRow, contentRow, priceText, descriptionText, badgeIcon, starIcon, arrowIcon, closeIcon, topScroll, bottomScroll, bottomBar);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name for the message;
        // callers see a NullPointerException for any missing required child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
