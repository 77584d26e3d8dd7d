/*
 * Gives typed access to a form inside a ConstraintLayout root, made of a text input, a spinner and
 * three labels. bind resolves five required ids one after another. It either returns a binding
 * holding all of them or throws a NullPointerException with the resource name of the first id
 * whose lookup returned null. The inflate overloads create the layout detached, optionally add it
 * to a parent, and delegate to bind, so both paths share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/** Binding para formularios con *spinner*. */
public final class SpinnerFormBinding {
    @NonNull private final ConstraintLayout root;

    /** {@code EditTextCF} del formulario. */
    @NonNull public final EditTextCF nameInput;

    /** {@code AppCompatSpinner} del formulario. */
    @NonNull public final AppCompatSpinner spinner;

    /** Tercer {@code TextViewCF} del layout. */
    @NonNull public final TextViewCF footerText;

    /** Primer texto descriptivo. */
    @NonNull public final TextViewCF labelOne;

    /** Segundo texto descriptivo. */
    @NonNull public final TextViewCF labelTwo;

    /**
     * Parameter order follows the lookup order in bind (input, two labels, spinner, footer), not
     * the field declaration order. The constructor call in bind must therefore pass the labels
     * before the spinner.
     */
    private SpinnerFormBinding(
        @NonNull ConstraintLayout root,
        @NonNull EditTextCF nameInput,
        @NonNull TextViewCF labelOne,
        @NonNull TextViewCF labelTwo,
        @NonNull AppCompatSpinner spinner,
        @NonNull TextViewCF footerText
    ) {
        this.root = root;
        this.nameInput = nameInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.spinner = spinner;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Construye el binding a partir del layout *activity_position_two_spinner*.
     *
     * @param rootView vista raiz del formulario.
     * @return binding con todas las referencias relevantes.
     */
    @NonNull
    public static SpinnerFormBinding bind(@NonNull View rootView) {
        // Lookups run in this order, so when several views are absent only the earliest is
        // reported. With both the spinner and the footer missing, the message names
        // R.id.typeFormSpinner.
        int id = R.id.positionNameTextInputEditText;
        EditTextCF nameInput = (EditTextCF) ViewFinder.findView(rootView, id);
        if (nameInput != null) {
            id = R.id.oneSpinnerTextViewCF;
            TextViewCF labelOne = (TextViewCF) ViewFinder.findView(rootView, id);
            if (labelOne != null) {
                id = R.id.twoSpinnerTextViewCF;
                TextViewCF labelTwo = (TextViewCF) ViewFinder.findView(rootView, id);
                if (labelTwo != null) {
                    id = R.id.typeFormSpinner;
                    AppCompatSpinner spinner = (AppCompatSpinner) ViewFinder.findView(rootView, id);
                    if (spinner != null) {
                        id = R.id.threeSpinnerTextViewCF;
                        TextViewCF footerText = (TextViewCF) ViewFinder.findView(rootView, id);
                        if (footerText != null) {
                            // The root cast throws ClassCastException if the inflated root is not
                            // a ConstraintLayout.
                            return new SpinnerFormBinding(
                                (ConstraintLayout) rootView,
                                nameInput,
                                labelOne,
                                labelTwo,
                                spinner,
                                footerText
                            );
                        }
                    }
                }
            }
        }
        // getResourceName resolves the last attempted id into a full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerFormBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflated with attachToRoot false, so the returned view is the form's own root. A
        // true attachToParent then calls addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_position_two_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
