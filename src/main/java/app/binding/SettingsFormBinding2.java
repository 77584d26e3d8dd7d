/*
 * Binds a ConstraintLayout settings screen made of a toolbar, a scroll view with a content layout,
 * two checkbox options with their row layouts, and a ButtonView action. Both inflate overloads
 * create the view and pass it to bind. bind runs eight lookups in a fixed order and returns a
 * binding only if each one finds its view. The first failure ends in a NullPointerException
 * carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class SettingsFormBinding2 {
    private final ConstraintLayout root;

    public final ConstraintLayout getRoot() {
        return root;
    }

    public final ButtonView actionButton;

    public final CheckBox firstCheckBox;

    public final CheckBox secondCheckBox;

    public final LinearLayout firstOptionLayout;

    public final LinearLayout secondOptionLayout;

    public final LinearLayout contentLayout;

    public final ScrollView scrollView;

    public final Toolbar toolbar;

    /**
     * Arguments arrive in lookup order, which mixes the checkbox and option-layout parameters
     * differently from the field declarations. With two CheckBox and three LinearLayout
     * parameters, a misplaced argument still compiles.
     */
    private SettingsFormBinding2(ConstraintLayout root, ButtonView actionButton,
            CheckBox firstCheckBox, LinearLayout firstOptionLayout, LinearLayout secondOptionLayout,
            CheckBox secondCheckBox, ScrollView scrollView, LinearLayout contentLayout,
            Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.firstCheckBox = firstCheckBox;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.secondCheckBox = secondCheckBox;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public static SettingsFormBinding2 inflate(LayoutInflater inflater) {
        // Passes a null parent and false, since attaching with a null parent would fail at
        // addView.
        return inflate(inflater, null, false);
    }

    public static SettingsFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only. The view is attached below just when
        // attachToParent is true.
        View root = inflater.inflate(2131558469, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is button, first checkbox, first option row, second option row, second
     * checkbox, scroll view, content layout, toolbar. For example, a missing second option row
     * leaves id at 2131362092 when control falls through to the throw.
     */
    public static SettingsFormBinding2 bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131362046;
        ButtonView actionButton = (ButtonView) ViewFinder.findChildViewById(rootView, 2131362046);
        if (actionButton != null) {
            id = 2131362090;
            CheckBox firstCheckBox = (CheckBox) ViewFinder.findChildViewById(rootView, 2131362090);
            if (firstCheckBox != null) {
                id = 2131362091;
                LinearLayout firstOptionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362091);
                if (firstOptionLayout != null) {
                    id = 2131362092;
                    LinearLayout secondOptionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362092);
                    if (secondOptionLayout != null) {
                        id = 2131362093;
                        CheckBox secondCheckBox = (CheckBox) ViewFinder.findChildViewById(rootView, 2131362093);
                        if (secondCheckBox != null) {
                            id = 2131362166;
                            ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, 2131362166);
                            if (scrollView != null) {
                                id = 2131362177;
                                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362177);
                                if (contentLayout != null) {
                                    // ExpandableListBinding2 looks up this same toolbar id, so a
                                    // missing toolbar is reported under the same resource name in
                                    // both.
                                    id = 2131363498;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, 2131363498);
                                    if (toolbar != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // every lookup has succeeded.
                                        return new SettingsFormBinding2((ConstraintLayout) rootView, actionButton, firstCheckBox, firstOptionLayout, secondOptionLayout, secondCheckBox, scrollView, contentLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
