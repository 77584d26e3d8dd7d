/*
 * Binds a constraint-layout form screen holding a title, an action button, an icon, two linear
 * rows, a caption and a toolbar. inflate creates the layout and defers to bind. bind fetches the
 * children one by one in a nested chain and records the id of each pending lookup, so one throw at
 * the end can name whichever view was missing. The root view is stored twice, as root and as
 * contentLayout, so both fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/** View binding for a form layout with a toolbar. */
public final class FormBinding3 {
    private final ConstraintLayout root;
    public final TextViewCF titleText;
    public final ButtonView actionButton;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final TextViewCF captionText;
    public final Toolbar toolbar;

    private FormBinding3(ConstraintLayout root, TextViewCF titleText, ButtonView actionButton, ConstraintLayout contentLayout, ImageView iconView, LinearLayout leftRow, LinearLayout rightRow, TextViewCF captionText, Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.captionText = captionText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This overload passes no parent and does no attaching, so the three-argument path never
     * reaches addView.
     */
    public static FormBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the ConstraintLayout root that bind casts,
        // instead of the parent that attaching inflation would return.
        View root = inflater.inflate(2131558435, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding3 bind(View view) {
        // id tracks the pending lookup: if the title and button are found but the icon is not, id
        // holds the icon's id when the chain falls through, and getResourceName turns it into the
        // message.
        int id = 2131361897;
        TextViewCF titleText = (TextViewCF) ViewFinder.findChildViewById(view, 2131361897);
        if (titleText != null) {
            id = 2131362053;
            ButtonView actionButton = (ButtonView) ViewFinder.findChildViewById(view, 2131362053);
            if (actionButton != null) {
                // The root view doubles as the content layout.
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                // The cast just above runs in the middle of the chain, so a root that is not a
                // ConstraintLayout fails with ClassCastException before the icon, rows, caption or
                // toolbar are checked.
                id = 2131362579;
                ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, 2131362579);
                if (iconView != null) {
                    id = 2131362709;
                    LinearLayout leftRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362709);
                    if (leftRow != null) {
                        id = 2131363058;
                        LinearLayout rightRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363058);
                        if (rightRow != null) {
                            id = 2131363430;
                            TextViewCF captionText = (TextViewCF) ViewFinder.findChildViewById(view, 2131363430);
                            if (captionText != null) {
                                id = 2131363498;
                                // The toolbar uses the same id as the toolbars in
                                // CollapsingToolbarBinding3, RecyclerToolbarBinding4 and
                                // ToolbarAutocompleteBinding.
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131363498);
                                if (toolbar != null) {
                                    // contentLayout is passed for both the root and the
                                    // contentLayout parameters, so getRoot and the contentLayout
                                    // field return the same view.
                                    return new FormBinding3(contentLayout, titleText, actionButton, contentLayout, iconView, leftRow, rightRow, captionText, toolbar);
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
