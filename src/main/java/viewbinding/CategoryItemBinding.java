/*
 * Binds the category tile layout's views to typed fields. inflate builds the layout, adds it to
 * the parent only when asked, and hands it to bind. bind looks up each required child by id in a
 * fixed order and throws on the first one it does not find. The fields are final and set once in
 * the private constructor, so a binding exists only when all four views were found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * View binding of a category tile (layout category_item): the tinted icon container, its icon,
 * the name and the provider's small icon.
 */
public final class CategoryItemBinding {
    /**
     * The layout's root. It is not looked up like the others, because ViewFinder searches only
     * below the root.
     */
    @NonNull private final LinearLayout root;

    @NonNull public final LinearLayout container;

    @NonNull public final ImageView icon;

    @NonNull public final TextViewCF name;

    @NonNull public final ImageView providerIcon;

    private CategoryItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
                                @NonNull ImageView icon, @NonNull TextViewCF name,
                                @NonNull ImageView providerIcon) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.name = name;
        this.providerIcon = providerIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        // id follows each lookup, so when the nesting falls through it holds the id of the first
        // view that was missing. For example, if name is absent, id is R.id.name even though
        // container and icon were found.
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ViewFinder.findView(rootView, id);
        if (container != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findView(rootView, id);
            if (icon != null) {
                id = R.id.name;
                TextViewCF name = (TextViewCF) ViewFinder.findView(rootView, id);
                if (name != null) {
                    id = R.id.providerIcon;
                    ImageView providerIcon = (ImageView) ViewFinder.findView(rootView, id);
                    if (providerIcon != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // LinearLayout.
                        return new CategoryItemBinding((LinearLayout) rootView, container, icon, name, providerIcon);
                    }
                }
            }
        }
        // This is reached only after a lookup returned null. getResourceName turns that numeric id
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attach false still lets parent supply the root's layout params. The
        // explicit addView then attaches it. parent must not be null when attachToParent is true,
        // or addView throws.
        View root = inflater.inflate(R.layout.category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
