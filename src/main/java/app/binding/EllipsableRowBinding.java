/*
 * Collects ten child views of a RelativeLayout-rooted row into one binding object: a header,
 * texts, action and item layouts, an image and a TextViewEllipsable. inflate produces the root
 * from a layout resource and passes it to bind. bind runs a chain of lookups and either builds the
 * binding or throws a NullPointerException naming the first missing id. The root is exposed twice,
 * through getRoot and through contentRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewEllipsable;

import util.ViewFinder;

public final class EllipsableRowBinding {
    private final RelativeLayout root;

    /**
     * Refers to the same object as root, because bind passes the cast root view for both. Changes
     * made through either one affect the same layout.
     */
    public final RelativeLayout contentRoot;

    public final RelativeLayout actionLayout;

    public final RelativeLayout itemLayout;

    public final ImageView avatarImage;

    public final TextView countText;

    public final TextView dateText;

    public final TextViewEllipsable descriptionText;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final TextView statusText;

    public final TextView subtitleText;

    /**
     * Arguments follow this parameter order, not the field order above. Many are TextView or
     * RelativeLayout, so a call with arguments in the wrong order still compiles.
     */
    private EllipsableRowBinding(RelativeLayout rootView, RelativeLayout contentRoot,
            LinearLayout headerLayout, TextView titleText, TextView subtitleText,
            RelativeLayout actionLayout, TextViewEllipsable descriptionText,
            RelativeLayout itemLayout, ImageView avatarImage, TextView dateText,
            TextView statusText, TextView countText) {
        this.root = rootView;
        this.contentRoot = contentRoot;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.descriptionText = descriptionText;
        this.itemLayout = itemLayout;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static EllipsableRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only. The view is added to it below just when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131558755, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings here, the root is cast before any lookup, so a root of the wrong
     * type raises ClassCastException ahead of any missing-view check. Lookups then run in this
     * order: header, title, subtitle, action, description, item, avatar, date, status, count. For
     * example, a missing date text leaves id at 2131363369 when control falls through to the
     * throw.
     */
    public static EllipsableRowBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        RelativeLayout contentRoot = (RelativeLayout) rootView;
        int id = 2131362178;
        LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362178);
        if (headerLayout != null) {
            id = 2131362215;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131362215);
            if (titleText != null) {
                id = 2131362237;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, 2131362237);
                if (subtitleText != null) {
                    id = 2131362603;
                    RelativeLayout actionLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, 2131362603);
                    if (actionLayout != null) {
                        id = 2131362677;
                        TextViewEllipsable descriptionText = (TextViewEllipsable) ViewFinder.findChildViewById(rootView, 2131362677);
                        if (descriptionText != null) {
                            id = 2131362796;
                            RelativeLayout itemLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, 2131362796);
                            if (itemLayout != null) {
                                id = 2131363361;
                                ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131363361);
                                if (avatarImage != null) {
                                    id = 2131363369;
                                    TextView dateText = (TextView) ViewFinder.findChildViewById(rootView, 2131363369);
                                    if (dateText != null) {
                                        id = 2131363559;
                                        TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, 2131363559);
                                        if (statusText != null) {
                                            id = 2131363583;
                                            TextView countText = (TextView) ViewFinder.findChildViewById(rootView, 2131363583);
                                            if (countText != null) {
                                                return new EllipsableRowBinding(contentRoot, contentRoot, headerLayout, titleText, subtitleText, actionLayout, descriptionText, itemLayout, avatarImage, dateText, statusText, countText);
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
        // The failure surfaces as a NullPointerException carrying the name of the id recorded
        // last, so callers that want to handle a missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
