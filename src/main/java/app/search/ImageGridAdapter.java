/*
 * Binds search-result images into square grid cells, loads each URL with Glide, and opens a
 * full-screen gallery on tap. Items are cast to MultimediaFile when bound, and the host context
 * must be a GeneralSearchActivity.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageItemBinding;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter {

    private GeneralSearchActivity activity;
    private ArrayList items;

    public ImageGridAdapter(Context context, ArrayList items) {
        this.activity = (GeneralSearchActivity) context;
        this.items = items;
    }

    private void bindClick(final ImageViewHolder holder, int position) {
        // The position is captured at bind time and reused when the cell is tapped.
        holder.image.setOnClickListener(v -> openGallery(holder, position, v));
    }

    /**
     * One third of the screen width, matching the three columns of ImageGridView; for example, a
     * 1080-pixel screen gives 360-pixel cells.
     */
    private int calculateItemSize() {
        return ContextUtils.getScreenWidth(activity) / 3;
    }

    private void openGallery(ImageViewHolder holder, int position, View view) {
        // The whole list is passed along with the tapped position, so the gallery opens at that
        // item and can move through the rest.
        FullScreenImageGalleryActivity
                .startWithImages(activity, items, holder.image, true, position,0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        // The image loads only when an activity is present; sizing and click binding still run
        // either way.
        if(activity != null) {
            String imageUrl = ((MultimediaFile) items.get(position)).getUrl();
            GlideUtils.getRequestManager(activity.getApplicationContext())
                    .load(imageUrl)
                    .into(imageViewHolder.image);
        }

        int size = calculateItemSize();

        // Width and height are set equal, so each cell is square whatever the layout declared.
        ViewGroup.LayoutParams params = imageViewHolder.image.getLayoutParams();
        params.width = size;
        params.height = size;
        imageViewHolder.image.setLayoutParams(params);

        bindClick(imageViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ImageItemBinding binding = ImageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new ImageViewHolder(binding);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.image = binding.image;
        }
    }
}
