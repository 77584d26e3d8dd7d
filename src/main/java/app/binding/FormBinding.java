/*
 * Binds a layout rooted in a ConstraintLayout to eight children: a submit button, the form and
 * button containers, a footer, a logo, a description text, a scroll view and a toolbar. bind
 * resolves them by id, each only after the previous one succeeded, and throws naming the first
 * missing one. The two inflate overloads inflate the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class FormBinding {
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextViewCF descriptionText;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ButtonView submitButton;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments arrive in lookup order, submit button first, which differs from the field
     * declaration order; a caller must match this list exactly.
     */
    private FormBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView submitButton,
                        @NonNull LinearLayout formLayout, @NonNull ImageView logoImage,
                        @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout footerLayout,
                        @NonNull TextViewCF descriptionText, @NonNull ScrollView scrollView,
                        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.logoImage = logoImage;
        this.buttonsLayout = buttonsLayout;
        this.footerLayout = footerLayout;
        this.descriptionText = descriptionText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Returns a binding only when all eight lookups return views. A found view of the wrong class
     * fails with ClassCastException at its assignment instead.
     */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Keeps the id under test so the thrown message names the first child that was not found;
        // for example, a missing toolbar leaves the toolbar's id here after seven successes.
        int id = 2131361930;
        ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = 2131362166;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout != null) {
                id = 2131362332;
                ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                if (logoImage != null) {
                    id = 2131362334;
                    LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
                    if (buttonsLayout != null) {
                        id = 2131362486;
                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout != null) {
                            id = 2131363194;
                            TextViewCF descriptionText = ViewBindings.findChildViewById(rootView, id);
                            if (descriptionText != null) {
                                id = 2131363248;
                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = 2131363498;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        // The root cast comes last, so a root that is not a
                                        // ConstraintLayout fails with ClassCastException only
                                        // after every child was found.
                                        return new FormBinding((ConstraintLayout) rootView, submitButton, formLayout,
                                                logoImage, buttonsLayout, footerLayout,
                                                descriptionText, scrollView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Looks up the resource name of the failing id so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Attach stays false in the inflater so it returns the inflated root rather than parent,
        // which bind needs.
        View rootView = inflater.inflate(2131558458, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent is dereferenced here and must be non-null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
