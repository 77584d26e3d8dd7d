/*
 * Binds settlement_name_item. inflate inflates the layout, and bind resolves the label, the name
 * EditText and the summary in that order, returning a binding only when all three exist. The
 * binding holds just these final references and its LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of the settlement_name_item layout: the name label, the editable name and the
 * summary of the settlement.
 */
public final class SettlementNameBinding {
    private final LinearLayout root;
    public final TextView labelView;
    public final EditText nameInput;
    public final TextView summaryView;

    /**
     * Only bind calls this, with all three views already checked non-null.
     */
    private SettlementNameBinding(LinearLayout root, TextView labelView, EditText nameInput, TextView summaryView) {
        this.root = root;
        this.labelView = labelView;
        this.nameInput = nameInput;
        this.summaryView = summaryView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettlementNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies the layout params, while attachToRoot false keeps the returned view the
        // layout root.
        View root = inflater.inflate(R.layout.settlement_name_item, parent, false);
        // attachToParent true needs a non-null parent, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettlementNameBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it still names the
        // missing view; e.g. a missing settlement_summary reaches the throw with id set to
        // settlement_summary.
        int id = R.id.settlement_name_label;
        TextView labelView = ViewFinder.findChildView(rootView, id);
        if (labelView != null) {
            id = R.id.settlement_name_input;
            EditText nameInput = ViewFinder.findChildView(rootView, id);
            if (nameInput != null) {
                id = R.id.settlement_summary;
                TextView summaryView = ViewFinder.findChildView(rootView, id);
                if (summaryView != null) {
                    // ClassCastException here if the layout root is not a LinearLayout.
                    return new SettlementNameBinding((LinearLayout) rootView, labelView, nameInput, summaryView);
                }
            }
        }
        // getResourceName gives the id as package:id/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
