/*
 * Binds the multi_field_form layout, rooted in a ConstraintLayout, to fourteen final child
 * references. These include four TextInputEditText fields and four TextInputLayout fields. inflate
 * builds the layout, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each id in field order and throws NullPointerException naming the first one that is missing.
 * Only when all fourteen are present does it construct the binding through the private
 * constructor. Some fields are read from ids whose names differ from the field, so bind is the
 * reference for what each field holds.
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

public final class MultiFieldFormBinding {
    /**
     * bind casts the root to ConstraintLayout after all lookups succeed; any other root type
     * throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView title;

    /**
     * Read from the id linearContainer.
     */
    public final LinearLayout container;

    public final TextInputEditText inputA;

    public final TextInputEditText inputB;

    public final TextInputEditText inputC;

    public final TextInputEditText inputD;

    /**
     * Read from the id counterA.
     */
    public final TextViewCF textA;

    /**
     * Read from the id counterText, not textB.
     */
    public final TextViewCF textB;

    public final TextInputLayout inputLayoutA;

    public final TextInputLayout inputLayoutB;

    public final TextInputLayout inputLayoutC;

    public final TextInputLayout inputLayoutD;

    public final ImageView icon;

    public final Toolbar toolbar;

    /**
     * Parameters are positional, with runs of same-typed views such as inputA to inputD and
     * inputLayoutA to inputLayoutD. A reordered call would compile yet bind wrong views, so the
     * order must match the call in bind.
     */
    private MultiFieldFormBinding(ConstraintLayout rootView, TextView title, LinearLayout container,
            TextInputEditText inputA, TextInputEditText inputB, TextInputEditText inputC,
            TextInputEditText inputD, TextViewCF textA, TextViewCF textB,
            TextInputLayout inputLayoutA, TextInputLayout inputLayoutB,
            TextInputLayout inputLayoutC, TextInputLayout inputLayoutD, ImageView icon,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.title = title;
        this.container = container;
        this.inputA = inputA;
        this.inputB = inputB;
        this.inputC = inputC;
        this.inputD = inputD;
        this.textA = textA;
        this.textB = textB;
        this.inputLayoutA = inputLayoutA;
        this.inputLayoutB = inputLayoutB;
        this.inputLayoutC = inputLayoutC;
        this.inputLayoutD = inputLayoutD;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MultiFieldFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MultiFieldFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts. A
        // non-null parent only lends layout params.
        View root = inflater.inflate(R.layout.multi_field_form, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MultiFieldFormBinding bind(View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.linearContainer;
            LinearLayout container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The four inputs are checked before the counters and layouts, so if inputB and
            // inputLayoutB were both absent, the message names inputB.
            id = R.id.inputA;
            TextInputEditText inputA = ViewFinder.findChildViewById(rootView, id);
            if (inputA == null) {
                break missingId;
            }

            id = R.id.inputB;
            TextInputEditText inputB = ViewFinder.findChildViewById(rootView, id);
            if (inputB == null) {
                break missingId;
            }

            id = R.id.inputC;
            TextInputEditText inputC = ViewFinder.findChildViewById(rootView, id);
            if (inputC == null) {
                break missingId;
            }

            id = R.id.inputD;
            TextInputEditText inputD = ViewFinder.findChildViewById(rootView, id);
            if (inputD == null) {
                break missingId;
            }

            id = R.id.counterA;
            TextViewCF textA = ViewFinder.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextViewCF textB = ViewFinder.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            id = R.id.inputLayoutA;
            TextInputLayout inputLayoutA = ViewFinder.findChildViewById(rootView, id);
            if (inputLayoutA == null) {
                break missingId;
            }

            id = R.id.inputLayoutB;
            TextInputLayout inputLayoutB = ViewFinder.findChildViewById(rootView, id);
            if (inputLayoutB == null) {
                break missingId;
            }

            id = R.id.inputLayoutC;
            TextInputLayout inputLayoutC = ViewFinder.findChildViewById(rootView, id);
            if (inputLayoutC == null) {
                break missingId;
            }

            id = R.id.inputLayoutD;
            TextInputLayout inputLayoutD = ViewFinder.findChildViewById(rootView, id);
            if (inputLayoutD == null) {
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

            // Argument order must follow the constructor exactly, since the compiler cannot catch
            // swaps among same-typed views.
            return new MultiFieldFormBinding((ConstraintLayout) rootView, title, container, inputA,
                    inputB, inputC, inputD, textA, textB, inputLayoutA, inputLayoutB, inputLayoutC,
                    inputLayoutD, icon, toolbar);
        }
        // Resolves the failing int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
