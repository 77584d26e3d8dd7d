/*
 * Binds a relative-layout divider row made of two divider views and a message text, built through
 * inflate or from an existing view through bind. Unlike the id-tracking bindings, bind checks each
 * child right after its lookup and throws at once with that child's resource name. The checks run
 * top divider, then bottom divider, then message text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/** View binding for a divider with a message. */
public final class DividerBinding {
    private final RelativeLayout root;

    public final View dividerTop;
    public final View dividerBottom;
    public final TextViewCF messageText;

    private DividerBinding(RelativeLayout root, View dividerTop, View dividerBottom,
            TextViewCF messageText) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.messageText = messageText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static DividerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the parent shape the layout params while the
        // returned view stays the divider root itself, which bind needs.
        View view = inflater.inflate(R.layout.divider, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static DividerBinding bind(View view) {
        // dividerTop and dividerBottom are kept as plain View, so no cast can fail for them; only
        // the message text is cast to a narrower type.
        View dividerTop = ViewFinder.findChildViewById(view, R.id.dividerTop);
        if (dividerTop == null) {
            String name = view.getResources().getResourceName(R.id.dividerTop);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        View dividerBottom = ViewFinder.findChildViewById(view, R.id.dividerBottom);
        if (dividerBottom == null) {
            String name = view.getResources().getResourceName(R.id.dividerBottom);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        TextViewCF messageText = (TextViewCF) ViewFinder.findChildViewById(view, R.id.textViewCF);
        if (messageText == null) {
            String name = view.getResources().getResourceName(R.id.textViewCF);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root must be a RelativeLayout; otherwise this cast throws after all three children
        // were found.
        return new DividerBinding((RelativeLayout) view, dividerTop, dividerBottom, messageText);
    }

}
