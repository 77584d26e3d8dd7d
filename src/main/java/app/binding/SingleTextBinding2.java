/*
 * Binds a layout rooted at a LinearLayout with a single TextViewCF child. inflate creates the tree
 * and bind finds text_view, returning the instance or throwing with that id's resource name.
 * getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_event_participant}.
 */
public final class SingleTextBinding2 {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextViewCF textView;

    private SingleTextBinding2(@NonNull LinearLayout root, @NonNull TextViewCF textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added to it after
     * inflating with attach false.
     */
    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one child, the labeled block has two outcomes: text_view is found and the instance is
     * returned, or id is still text_view when the message is built.
     */
    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.text_view;
            // Passes id instead of the constant; the two are equal at this point.
            TextViewCF textView = ViewFinder.findRequiredViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new SingleTextBinding2((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
