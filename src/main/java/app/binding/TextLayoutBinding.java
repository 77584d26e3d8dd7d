/*
 * Binds a small layout rooted at a LinearLayout holding a label and a content layout. inflate
 * builds it unattached, attaches on request and calls bind, which checks both children before
 * casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class TextLayoutBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout contentLayout;

    private TextLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView label, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static TextLayoutBinding bind(@NonNull View root) {
        TextView label = (TextView) ViewFinder.find(root, R.id.tv_tittle_item4);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_tittle_item4));
        }
        LinearLayout contentLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_item4);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_item4));
        }
        // The root is cast only after both lookups passed, so missing children are reported before
        // a wrong root type.
        return new TextLayoutBinding((LinearLayout) root, label, contentLayout);
    }

    @NonNull
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns this layout's root rather than the parent; a true flag needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
