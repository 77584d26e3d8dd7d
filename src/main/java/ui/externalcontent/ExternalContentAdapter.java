/*
 * Shows a list of ExternalContent entries in a RecyclerView, each row with a name and an icon
 * loaded through AQuery, and passes row taps to a ContentClickListener. onCreateViewHolder
 * inflates the row binding into a ContentViewHolder, and onBindViewHolder fills that holder from
 * the item at the given position and sets up the click. The list given to the constructor is kept
 * by reference and refilled in place by showList. Most other ListAdapter methods do nothing here.
 */
package ui.externalcontent;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.stories.adapter.ListAdapter;
import databinding.ExternalContentItemBinding;
import com.androidquery.AQuery;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

class ExternalContentAdapter extends RecyclerView.Adapter implements ListAdapter {

    private final LayoutInflater inflater;
    private final AQuery imageLoader;
    /**
     * Holds ExternalContent objects: onBindViewHolder casts each element to ExternalContent, so
     * any other element type throws ClassCastException when its row is bound.
     */
    private ArrayList items;
    private final ContentClickListener listener;

    public ExternalContentAdapter(Context context, ArrayList items, ContentClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        imageLoader = new AQuery(context);
        this.listener = listener;
    }

    private void dispatchClick(ExternalContent item, View view) {
        listener.onContentClick(view, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void showList(ArrayList newItems) {
        // An equal list skips the reset and the full rebind. Otherwise clear and addAll act on the
        // same list object the constructor received, so the caller's list changes too.
        if (!items.equals(newItems)) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ContentViewHolder, so this check guards the cast
        // below.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.tagItemView();
            ExternalContent item = (ExternalContent) items.get(position);
            // The lambda captures this position's item, and each bind replaces the listener, so a
            // recycled row never reports the item it showed before.
            contentViewHolder.getRootView().setOnClickListener(v -> dispatchClick(item, v));
            // The icon URL goes through ImageUrlUtils.replaceStorageUrl with the size string
            // "88x88" before AQuery loads it, with its memory and file cache flags both on.
            imageLoader.id(contentViewHolder.icon).image(ImageUrlUtils.replaceStorageUrl(item.getIcon(), "88x88"), true, true);
            // The container background must be a GradientDrawable or this cast throws. The gray
            // filter is set again on every bind, and SRC_ATOP tints over the drawable's own color.
            GradientDrawable drawable = (GradientDrawable) contentViewHolder.container.getBackground();
            drawable.setColorFilter(ContextCompat.getColor(contentViewHolder.container.getContext(), R.color.color_gray_e5e5e4), PorterDuff.Mode.SRC_ATOP);
            contentViewHolder.nameText.setText(item.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExternalContentItemBinding itemBinding = ExternalContentItemBinding.inflate(inflater, parent, false);
        return new ContentViewHolder(itemBinding);
    }

    @Override
    public void setRefreshing(boolean loading) {
        // Nothing...
    }

    @Override
    public void showCategory(Category category) {
        // Nothing...
    }

    @Override
    public void showStory(Story currentItem) {
        // Nothing...
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        // Nothing...
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Always returns 0, whatever itemId is given.
     */
    @Override
    public int findIndex(String itemId) {
        return 0;
    }

    @Override
    public void showEmptyState() {
        // Nothing...
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        LinearLayout container;
        TextViewCF nameText;
        private final View rootView;

        public ContentViewHolder(ExternalContentItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.iconContainer;
            icon = binding.iconImage;
            nameText = binding.nameText;
        }

        /**
         * Stores the holder as the row view's tag, so code that has only the view can get back to
         * its holder.
         */
        public void tagItemView() {
            itemView.setTag(this);
        }

        public View getRootView() {
            return rootView;
        }
    }

    public interface ContentClickListener {
        /**
         * An external content has been evoked in the GUI.
         *
         * @param view The view.
         * @param item The external content data.
         */
        void onContentClick(View view, ExternalContent item);
    }
}
