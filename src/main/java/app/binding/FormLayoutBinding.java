/*
 * Binds the form layout under a ConstraintLayout root: a title, a list container, a
 * TextInputEditText with its TextInputLayout, a TextViewCF, an icon and a toolbar. Callers use one
 * of the two inflate overloads or pass an existing view to bind. Every path ends in bind, which
 * looks up seven IDs in sequence and either returns a fully populated binding or throws.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class FormLayoutBinding {
    private final ConstraintLayout root;
    public final TextViewCF customText;
    public final ImageView iconImage;
    public final TextInputEditText inputText;
    public final TextInputLayout inputLayout;
    public final LinearLayout listLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    private FormLayoutBinding(ConstraintLayout root, TextViewCF customText, ImageView iconImage,
            TextInputEditText inputText, TextInputLayout inputLayout, LinearLayout listLayout,
            TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.customText = customText;
        this.iconImage = iconImage;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static FormLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order (title, list, input text, TextViewCF, input layout, icon, toolbar)
            // differs from the constructor's parameter order. The lookup order only decides which
            // ID is reported when more than one view is missing.
            id = R.id.form_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.form_title_text);
            if (titleText != null) {
                id = R.id.list_layout;
                LinearLayout listLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.list_layout);
                if (listLayout != null) {
                    id = R.id.input_text;
                    TextInputEditText inputText = (TextInputEditText) ViewFinder.findChildViewById(rootView, R.id.input_text);
                    if (inputText != null) {
                        id = R.id.custom_text;
                        TextViewCF customText = (TextViewCF) ViewFinder.findChildViewById(rootView, R.id.custom_text);
                        if (customText != null) {
                            id = R.id.input_layout;
                            TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, R.id.input_layout);
                            if (inputLayout != null) {
                                id = R.id.icon_image;
                                ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.icon_image);
                                if (iconImage != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        // rootView is cast to ConstraintLayout only after every
                                        // child is found, so a root of another class fails here
                                        // with ClassCastException rather than during the lookups.
                                        return new FormLayoutBinding((ConstraintLayout) rootView, customText, iconImage, inputText, inputLayout, listLayout, titleText, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Convenience overload for a detached tree. With a null parent and attach false, no parent
     * supplies layout parameters and addView is never reached.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching is done afterwards by addView when
        // attachToParent is true, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
