/*
 * Binds the activity_forgot screen: a ConstraintLayout root with an action button, a form layout,
 * a subtitle text, a toolbar and three PasswordView fields. inflate, with or without a parent,
 * passes the inflated tree to bind. bind fetches the seven views in a fixed order and either
 * returns a fully populated binding or throws naming the first id it could not find.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.login.PasswordView;

import util.ViewFinder;

/** Binding for basic form screen with three fields. */
public final class ScreenLoginBinding {
    /**
     * All seven fields are final and assigned once from lookups already checked against null.
     */
    public final ButtonView actionButton;
    public final PasswordView passwordField;
    public final LinearLayout formLayout;
    public final PasswordView confirmField;
    public final TextView titleText;
    public final PasswordView repeatField;
    public final Toolbar toolbar;

    private final ConstraintLayout root;

    /**
     * Private, so instances only come from bind after every view has been found.
     */
    private ScreenLoginBinding(ConstraintLayout root, ButtonView actionButton, PasswordView passwordField, LinearLayout formLayout, PasswordView confirmField, TextView titleText, PasswordView repeatField, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.passwordField = passwordField;
        this.formLayout = formLayout;
        this.confirmField = confirmField;
        this.titleText = titleText;
        this.repeatField = repeatField;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static ScreenLoginBinding bind(View rootView) {
        // Records the id of the lookup in progress; if the button and first field exist but
        // form_layout does not, the error names form_layout.
        int id;
        id = R.id.button_action;
        ButtonView actionButton = ViewFinder.find(rootView, R.id.button_action);
        if (actionButton != null) {
            id = 2131362220;
            // The first password field is read through a numeric id rather than an R.id constant;
            // a missing view is still reported by resource name.
            PasswordView passwordField = ViewFinder.find(rootView, 2131362220);
            if (passwordField != null) {
                id = R.id.form_layout;
                LinearLayout formLayout = ViewFinder.find(rootView, R.id.form_layout);
                if (formLayout != null) {
                    id = R.id.edit_password_confirm;
                    PasswordView confirmField = ViewFinder.find(rootView, R.id.edit_password_confirm);
                    if (confirmField != null) {
                        id = R.id.text_subtitle;
                        // titleText is read from text_subtitle, so layout edits must follow the
                        // id, not the field name.
                        TextView titleText = ViewFinder.find(rootView, R.id.text_subtitle);
                        if (titleText != null) {
                            id = R.id.edit_password_repeat;
                            PasswordView repeatField = ViewFinder.find(rootView, R.id.edit_password_repeat);
                            if (repeatField != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    // Requires the root to be a ConstraintLayout; any other root
                                    // type throws ClassCastException here.
                                    return new ScreenLoginBinding((ConstraintLayout) rootView, actionButton, passwordField, formLayout, confirmField, titleText, repeatField, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message names the id held in id.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate without a parent. */
    public static ScreenLoginBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout attributes from the XML are not applied; false
        // keeps addView from being called on null.
        return inflate(inflater, null, false);
    }

    /** Inflate, optionally attaching to a parent. */
    public static ScreenLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the only attach is the explicit addView below.
        View view = inflater.inflate(R.layout.activity_forgot, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
