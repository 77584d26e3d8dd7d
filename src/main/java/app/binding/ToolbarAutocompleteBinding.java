/*
 * Binds a constraint-layout screen with a MultiAutoCompleteTextView and a toolbar, where the root
 * itself is also exposed as container. inflate inflates detached, optionally adds the result to
 * the parent and hands the root to bind. bind resolves the two children and throws naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

/** View binding for a layout with a toolbar and a multi-autocomplete field. */
public final class ToolbarAutocompleteBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout container;
    public final MultiAutoCompleteTextView searchField;
    public final Toolbar toolbar;

    private ToolbarAutocompleteBinding(ConstraintLayout root, ConstraintLayout container, MultiAutoCompleteTextView searchField, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.searchField = searchField;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarAutocompleteBinding inflate(LayoutInflater inflater) {
        // A null parent with no attaching means addView is never reached and the caller places the
        // view.
        return inflate(inflater, null, false);
    }

    public static ToolbarAutocompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout root that bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(2131558434, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarAutocompleteBinding bind(View view) {
        // The root view doubles as the container.
        ConstraintLayout container = (ConstraintLayout) view;

        // The container cast above runs before any lookup, so a root of another type throws
        // ClassCastException before missing children are reported.
        int id = 2131363001;
        MultiAutoCompleteTextView searchField = (MultiAutoCompleteTextView) ViewFinder.findChildViewById(view, 2131363001);
        if (searchField != null) {
            id = 2131363498;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131363498);
            if (toolbar != null) {
                // The root is cast again here and passed alongside container, so getRoot and
                // container return the same view.
                return new ToolbarAutocompleteBinding((ConstraintLayout) view, container, searchField, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
