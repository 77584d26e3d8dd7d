/*
 * Binds the views of the edit_form layout to final, typed fields under a ConstraintLayout root.
 * inflate creates the layout and defers to bind. bind checks seven required children by id, one
 * after another. It stops at the first that is absent and reports that id in a
 * NullPointerException; otherwise it builds the binding through the private constructor. Field
 * references are fixed once bind returns.
 */
package app.binding;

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
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class EditFormBinding {
    /**
     * bind casts the root to ConstraintLayout after every lookup succeeds; any other root type
     * throws ClassCastException instead of yielding a binding.
     */
    private final ConstraintLayout rootView;

    public final TextView label;

    /**
     * Filled from the id linearContainer.
     */
    public final LinearLayout container;

    public final TextInputEditText inputText;

    public final TextViewCF counterText;

    public final TextInputLayout inputLayout;

    public final ImageView icon;

    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument it passes has
     * already been null-checked.
     */
    private EditFormBinding(ConstraintLayout rootView, TextView label, LinearLayout container,
            TextInputEditText inputText, TextViewCF counterText, TextInputLayout inputLayout,
            ImageView icon, Toolbar toolbar) {
        this.rootView = rootView;
        this.label = label;
        this.container = container;
        this.inputText = inputText;
        this.counterText = counterText;
        this.inputLayout = inputLayout;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root, which bind needs. A
        // non-null parent only lends layout params.
        View root = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditFormBinding bind(View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // Lookup order decides the error text. If label and toolbar were both absent, the
            // message names label, because the block is left at the first failure.
            id = R.id.label;
            TextView label = ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.linearContainer;
            LinearLayout container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.inputText;
            TextInputEditText inputText = ViewFinder.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextViewCF counterText = ViewFinder.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewFinder.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new EditFormBinding((ConstraintLayout) rootView, label, container, inputText,
                    counterText, inputLayout, icon, toolbar);
        }
        // The message carries the full resource name, not the raw int. An id unknown to the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
