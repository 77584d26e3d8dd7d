/*
 * Binds the activity_security_question screen: a ConstraintLayout root holding an action button,
 * title and description text, a form layout, three PasswordView fields and a toolbar. inflate,
 * with or without a parent, produces the view tree and passes it to bind. bind fetches the eight
 * views in a fixed order and either returns a binding whose fields are all non-null or throws
 * naming the first missing id.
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

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.login.PasswordView;

import util.ViewFinder;

/** Binding for basic form screen with three fields. */
public final class FormScreenBinding2 {
    /**
     * All eight fields are final and set once in the constructor, so callers can read them
     * directly without null checks.
     */
    public final ButtonView actionButton;
    public final TextView titleText;
    public final PasswordView firstField;
    public final TextViewCF detailText;
    public final LinearLayout formLayout;
    public final PasswordView secondField;
    public final PasswordView thirdField;
    public final Toolbar toolbar;

    private final ConstraintLayout root;

    /**
     * Private, so the only way to get an instance is through bind after all eight lookups succeed.
     */
    private FormScreenBinding2(ConstraintLayout root, ButtonView actionButton, TextView titleText, PasswordView firstField, TextViewCF detailText, LinearLayout formLayout, PasswordView secondField, PasswordView thirdField, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.firstField = firstField;
        this.detailText = detailText;
        this.formLayout = formLayout;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static FormScreenBinding2 bind(View rootView) {
        // Holds the id of the current lookup. For example, if the button, title and first field
        // exist but the description does not, id is text_description when control reaches the
        // throw.
        int id;
        id = R.id.button_action;
        ButtonView actionButton = ViewFinder.find(rootView, R.id.button_action);
        if (actionButton != null) {
            id = R.id.text_title;
            TextView titleText = ViewFinder.find(rootView, R.id.text_title);
            if (titleText != null) {
                id = R.id.edit_email;
                // The first PasswordView is read from edit_email and the third from
                // edit_security_answer; the field names follow position, not the ids.
                PasswordView firstField = ViewFinder.find(rootView, R.id.edit_email);
                if (firstField != null) {
                    id = R.id.text_description;
                    TextViewCF detailText = ViewFinder.find(rootView, R.id.text_description);
                    if (detailText != null) {
                        id = R.id.form_layout;
                        LinearLayout formLayout = ViewFinder.find(rootView, R.id.form_layout);
                        if (formLayout != null) {
                            // This lookup uses a numeric id instead of an R.id constant, but it is
                            // tracked in id the same way, so its absence is still reported by
                            // resource name.
                            id = 2131362982;
                            PasswordView secondField = ViewFinder.find(rootView, 2131362982);
                            if (secondField != null) {
                                id = R.id.edit_security_answer;
                                PasswordView thirdField = ViewFinder.find(rootView, R.id.edit_security_answer);
                                if (thirdField != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout; otherwise a ClassCastException is
                                        // thrown after all lookups pass.
                                        return new FormScreenBinding2((ConstraintLayout) rootView, actionButton, titleText, firstField, detailText, formLayout, secondField, thirdField, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the resource name of the id held in id is
        // appended to the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate without a parent. */
    public static FormScreenBinding2 inflate(LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root's own layout attributes are not applied
        // until something adds it to a parent.
        return inflate(inflater, null, false);
    }

    /** Inflate, optionally attaching to a parent. */
    public static FormScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that attaching below happens only once and only on request.
        View view = inflater.inflate(R.layout.activity_security_question, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
