/*
 * Binds item_document_category, a LinearLayout row, to typed fields. bind works in two passes. It
 * first checks that each of the four required ids resolves under the root and throws for the first
 * that does not, then looks every id up again and casts the results into the constructor.
 * container is not looked up, because it is the root itself.
 */
package app.binding;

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
 * Holds the views of item_document_category, a category row of the documents list: its icon, name
 * and provider icon in a click area.
 */
public final class CategoryBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout clickArea;

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final TextViewCF categoryName;

    @NonNull
    public final ImageView providerIcon;

    private CategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
            @NonNull ImageView categoryIcon, @NonNull TextViewCF categoryName, @NonNull ImageView providerIcon) {
        this.rootView = rootView;
        // container aliases the root, so both fields refer to the same LinearLayout.
        this.container = rootView;
        this.clickArea = clickArea;
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
        this.providerIcon = providerIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_document_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryBinding bind(@NonNull View rootView) {
        // The order of this array decides which id is reported when several are missing: the click
        // area is checked first.
        int[] ids = {R.id.ll_category_click_area, R.id.iv_category_icon, R.id.tv_category_name,
                R.id.iv_category_provider_icon};
        for (int id : ids) {
            if (ViewFinder.find(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(id));
            }
        }
        // Each view is found a second time here, since the first pass only proved that it is
        // present. The casts throw ClassCastException if a view's type differs from its field's
        // type.
        return new CategoryBinding((LinearLayout) rootView,
                (LinearLayout) ViewFinder.find(rootView, R.id.ll_category_click_area),
                (ImageView) ViewFinder.find(rootView, R.id.iv_category_icon),
                (TextViewCF) ViewFinder.find(rootView, R.id.tv_category_name),
                (ImageView) ViewFinder.find(rootView, R.id.iv_category_provider_icon));
    }
}
