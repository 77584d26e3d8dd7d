/*
 * Binds a linear-layout screen that combines a HighlightedInformation panel with several icons,
 * three text views and a circular avatar. Both inflate overloads converge on bind, which resolves
 * eight children in a fixed nested order and only then casts the root. It returns one object whose
 * public fields expose each child. A missing child surfaces as a NullPointerException naming the
 * first absent id rather than as a null field, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.highlighted_info.HighlightedInformation;

import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewFinder;

/** View binding for a layout with highlighted information. */
public final class HighlightedInfoBinding {
    private final LinearLayout root;
    public final ImageView iconView;
    public final HighlightedInformation infoPanel;
    public final TextViewCF titleText;
    public final ImageView leftIcon;
    public final TextViewCF subtitleText;
    public final CircleImageView avatar;
    public final TextViewCF footerText;
    public final ImageView closeIcon;

    private HighlightedInfoBinding(LinearLayout root, ImageView iconView, HighlightedInformation infoPanel, TextViewCF titleText, ImageView leftIcon, TextViewCF subtitleText, CircleImageView avatar, TextViewCF footerText, ImageView closeIcon) {
        this.root = root;
        this.iconView = iconView;
        this.infoPanel = infoPanel;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.subtitleText = subtitleText;
        this.avatar = avatar;
        this.footerText = footerText;
        this.closeIcon = closeIcon;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static HighlightedInfoBinding inflate(LayoutInflater inflater) {
        // With no parent given, the view gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static HighlightedInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind casts to
        // LinearLayout; getting the parent back instead would break that cast.
        View root = inflater.inflate(2131558859, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HighlightedInfoBinding bind(View view) {
        // Each successful lookup advances id to the next one, so with seven children found and the
        // close icon absent, id ends at the close icon's id and the exception names it.
        int id = 2131361906;
        ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, 2131361906);
        if (iconView != null) {
            id = 2131362212;
            // When a view with this id exists but has another type, the cast fails with
            // ClassCastException rather than the missing-view exception.
            HighlightedInformation infoPanel = (HighlightedInformation) ViewFinder.findChildViewById(view, 2131362212);
            if (infoPanel != null) {
                id = 2131362253;
                TextViewCF titleText = (TextViewCF) ViewFinder.findChildViewById(view, 2131362253);
                if (titleText != null) {
                    id = 2131362476;
                    ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362476);
                    if (leftIcon != null) {
                        id = 2131362480;
                        TextViewCF subtitleText = (TextViewCF) ViewFinder.findChildViewById(view, 2131362480);
                        if (subtitleText != null) {
                            id = 2131362571;
                            CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(view, 2131362571);
                            if (avatar != null) {
                                id = 2131362958;
                                TextViewCF footerText = (TextViewCF) ViewFinder.findChildViewById(view, 2131362958);
                                if (footerText != null) {
                                    id = 2131363577;
                                    ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363577);
                                    if (closeIcon != null) {
                                        // The fields are final, so a binding always points at the
                                        // views found during this single bind call.
                                        return new HighlightedInfoBinding((LinearLayout) view, iconView, infoPanel, titleText, leftIcon, subtitleText, avatar, footerText, closeIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
