/*
 * Holds a typed reference to the single text view of the text_linear layout. inflate builds the
 * tree and passes its root to bind. bind returns the binding if the text id resolves, or otherwise
 * throws a NullPointerException naming it.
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

public final class TextLinearBinding {
    /**
     * Root of the tree, cast to LinearLayout in bind, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCF text;

    private TextLinearBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so the return value is the layout root rather than the parent, then
     * attaches it with addView when asked. In that case parent must be non-null.
     */
    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one lookup runs, so a failure always names text.
     */
    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.text;
            TextViewCF text = ViewFinder.findView(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new TextLinearBinding((LinearLayout) rootView, text);
        }
        // Reached only through the break above, with id equal to the text id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
