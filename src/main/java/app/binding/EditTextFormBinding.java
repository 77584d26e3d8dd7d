/*
 * Binds an inflated form layout, turning an edit field, a constraint container and three text
 * views into public final fields of one object. inflate creates the view from a layout resource
 * and passes it to bind. bind either returns a fully filled binding or throws, naming the first
 * child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

public final class EditTextFormBinding {
    private final LinearLayout root;

    public final ConstraintLayout contentLayout;

    public final EditText inputField;

    public final TextView titleText;

    public final TextView hintText;

    public final TextView valueText;

    /**
     * Parameter order here differs from the field declaration order. bind must pass views in this
     * order, and because several are TextView, a swapped pair would compile and silently give
     * views the wrong field names.
     */
    private EditTextFormBinding(LinearLayout rootView, EditText inputField,
            ConstraintLayout contentLayout, TextView titleText, TextView hintText,
            TextView valueText) {
        this.root = rootView;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.hintText = hintText;
        this.valueText = valueText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static EditTextFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(2131558896, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five children in this order: edit field, container, title, hint, value. Each cast
     * must match the view type in the layout, or a ClassCastException is thrown instead of the
     * missing-view error.
     */
    public static EditTextFormBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131361922;
        EditText inputField = (EditText) ViewFinder.findChildViewById(rootView, 2131361922);
        if (inputField != null) {
            id = 2131363046;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131363046);
            if (contentLayout != null) {
                id = 2131363162;
                TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131363162);
                if (titleText != null) {
                    id = 2131363159;
                    TextView hintText = (TextView) ViewFinder.findChildViewById(rootView, 2131363159);
                    if (hintText != null) {
                        id = 2131363316;
                        TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, 2131363316);
                        if (valueText != null) {
                            return new EditTextFormBinding((LinearLayout) rootView, inputField, contentLayout, titleText, hintText, valueText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
