/*
 * Binds a LinearLayout-rooted item holding one required label. bind looks up that single view and
 * throws a NullPointerException with its resource name if the lookup returns null. inflate creates
 * the item and passes it to bind.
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
 * Binding para el layout {@code item_generic_profile_text_view}.
 */
public final class TextLabelBinding {

    private final LinearLayout root;

    /** Etiqueta principal. */
    @NonNull public final TextViewCF label;

    private TextLabelBinding(
        @NonNull LinearLayout root,
        @NonNull TextViewCF label
    ) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Crea el binding vinculando la vista raiz con el {@code TextViewCF} interno.
     *
     * @param rootView vista raiz del layout.
     * @return binding listo para ser usado.
     */
    @NonNull
    public static TextLabelBinding bind(@NonNull View rootView) {
        int id = R.id.lblTitle;
        TextViewCF label = (TextViewCF) ViewFinder.findView(rootView, id);
        // With only one lookup, the error is raised right away rather than after a nested chain.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException when the root view is not a LinearLayout.
        return new TextLabelBinding((LinearLayout) rootView, label);
    }

    /**
     * Never returns null, because bind either returns a new binding or throws. A true
     * attachToParent needs a non-null parent.
     */
    public static TextLabelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_generic_profile_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
