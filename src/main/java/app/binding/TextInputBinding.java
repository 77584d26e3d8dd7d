/*
 * Binds a ConstraintLayout-rooted layout to a Material TextInputEditText, a TextInputLayout and a
 * TextView. Both inflate overloads end in the three-argument one, which inflates a layout
 * resource, may add it to parent and passes the root to bind. bind checks the three ids in order
 * and throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import util.ViewFinder;

public final class TextInputBinding {
    private final ConstraintLayout root;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final TextView label;

    private TextInputBinding(final ConstraintLayout root, final TextInputEditText editText, final TextInputLayout inputLayout, final TextView label) {
        this.root = root;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.label = label;
    }

    public static TextInputBinding bind(final View rootView) {
        // Each lookup passes a literal id rather than n, so n must be set to the same value before
        // each call, or the error would name a different view from the one that failed.
        int n = 2131362349;
        final TextInputEditText textInputEditText = ViewFinder.findChildView(rootView, 2131362349);
        if (textInputEditText != null) {
            n = 2131362685;
            final TextInputLayout textInputLayout = ViewFinder.findChildView(rootView, 2131362685);
            if (textInputLayout != null) {
                n = 2131362912;
                final TextView textView = ViewFinder.findChildView(rootView, 2131362912);
                if (textView != null) {
                    // The root view must be a ConstraintLayout for this cast to succeed.
                    return new TextInputBinding((ConstraintLayout)rootView, textInputEditText, textInputLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the view comes back detached and without layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View inflate = inflater.inflate(2131558611, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
