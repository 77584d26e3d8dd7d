/*
 * Binds a layout rooted in a LinearLayout to its one required message text view. bind finds that
 * view, and inflate inflates the layout, optionally attaches it, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding {
    @NonNull
    public final TextViewCF messageText;
    @NonNull
    private final LinearLayout rootView;

    private SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    /**
     * Only one lookup happens, so on failure the message names the message text id; a root that is
     * not a LinearLayout throws ClassCastException instead.
     */
    @NonNull
    public static SimpleTextBinding bind(@NonNull View view) {
        int id = 2131363413;
        TextViewCF messageText = ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            return new SimpleTextBinding((LinearLayout) view, messageText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attach false makes the inflater return the new root rather than parent; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131558952, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
