/*
 * Binds a list of Category objects into RecyclerView rows. Each row shows a remote icon tinted
 * gray, the name, an optional provider icon and a container background tinted with
 * AppUtils.primaryColor. Clicking a row passes its Category to the CategoryListener given at
 * construction. The contents are replaced through showList, which refreshes only when the new
 * items differ as a set. The other ListAdapter methods here do nothing or return fixed values.
 */
package app.categories;

import viewbinding.CategoryItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

import app.stories.adapter.ListAdapter;
import app.util3.ImageUrlUtils;
import com.androidquery.AQuery;

public class CategoryAdapter extends RecyclerView.Adapter implements ListAdapter {

    /**
     * Holds the caller's own list object, so the clear and addAll in showList also change the list
     * the caller passed in.
     */
    private final ArrayList categories;
    private final AQuery imageLoader;
    private final Context context;
    private final CategoryListener listener;

    public interface CategoryListener {

        void onCategorySelected(Category category);
    }

    public CategoryAdapter(Context context, ArrayList categories, CategoryListener listener) {

        this.context = context;
        this.categories = categories;
        // One AQuery, built from the adapter's context, serves every image load in every row.
        this.imageLoader = new AQuery(context);
        this.listener=listener;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            itemRoot=binding.getRoot();
            container=binding.container;
            icon=binding.icon;
            name=binding.name;
            providerIcon=binding.providerIcon;
        }

        LinearLayout container;
        ImageView icon;
        TextViewCF name;
        ImageView providerIcon;
        private final View itemRoot;

        public View getItemRoot() {

            return itemRoot;
        }

        /**
         * Called on every bind so that code reading itemView's tag can get the holder back.
         */
        public void tagHolder() {

            itemView.setTag(this);
        }


    }

    private void handleCategoryClick(Category item, View v) {

          listener.onCategorySelected(item);
    }

    @Override
    public int getItemCount() {

        return categories.size();
    }

    @Override
    public void showList(ArrayList categories) {

        // The comparison ignores order and duplicates and relies on Category's equals and
        // hashCode. For example, [A, B] against [B, A] compares equal, so no refresh happens even
        // though the order changed.
        if (!new HashSet<>(this.categories).equals(new HashSet<>(categories)))
        {

            this.categories.clear();
            this.categories.addAll(categories);
            // The whole list is rebound because the comparison can't tell which items changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public void showCategory(Category category) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void setClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder myHolder = (CategoryViewHolder) holder;
            myHolder.tagHolder();

            Category category = (Category) categories.get(position);
            // The lambda captures the Category bound at this position, so a click reports the item
            // shown when the row was last bound.
            myHolder.getItemRoot().setOnClickListener(v -> {

                handleCategoryClick(category, v);
            });

            imageLoader.id(myHolder.icon).image(ImageUrlUtils.replaceStorageUrl(category.getImage(), "66x66"));
            // With SRC_ATOP the gray4 colour replaces the downloaded icon's colours wherever it is
            // opaque.
            myHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(myHolder.icon.getContext(), R.color.gray4), PorterDuff.Mode.SRC_ATOP);

            if (!TextUtils.isEmpty(category.getProviderIcon())) {
                imageLoader.id(myHolder.providerIcon).image(ImageUrlUtils.replaceStorageUrl(category.getProviderIcon(), "66x66"));
            }

            // The cast throws ClassCastException if the layout's container background isn't a
            // GradientDrawable.
            GradientDrawable containerBackground = (GradientDrawable) myHolder.container.getBackground();
            containerBackground.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            myHolder.name.setText(category.getName());

            // Visibility is set in both branches because holders are recycled. A row that once hid
            // its provider icon would otherwise stay hidden when rebound to a category that has
            // one.
            if (TextUtils.isEmpty(category.getProviderIcon())) {
                myHolder.providerIcon.setVisibility(View.GONE);
            } else {
                myHolder.providerIcon.setVisibility(View.VISIBLE);
                imageLoader.id(myHolder.providerIcon).image(ImageUrlUtils.replaceStorageUrl(category.getProviderIcon(), "66x66"));
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        CategoryItemBinding binding= CategoryItemBinding.inflate(LayoutInflater.from(context),parent,false);
        return new CategoryViewHolder(binding);

    }

    @Override
    public int findIndex(String id) {
        return 0;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void showStory(Story story) {

    }
}
