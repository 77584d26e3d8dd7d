/*
 * Inflates item_document_action and keeps its root and three views found inside it, so a caller
 * can fill the icon, label and button without repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Views of layout item_document_action, the header row of a documents grid: an icon and a label
 * in a tinted box.
 */
public final class ActionItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final LinearLayout button;

    public final ImageView icon;

    public final TextViewCF label;

    private ActionItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // container is the root itself, so both names refer to one LinearLayout.
        this.container = rootView;
        // Lookups are stored as found, with no null check, so a layout lacking one of these IDs
        // leaves that field null.
        this.button = rootView.findViewById(R.id.document_action_button);
        this.icon = rootView.findViewById(R.id.document_action_icon);
        this.label = rootView.findViewById(R.id.document_action_label);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it shape the root's layout params, while the
        // add below stays under the caller's flag.
        View root = inflater.inflate(R.layout.item_document_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActionItemBinding((LinearLayout) root);
    }
}
