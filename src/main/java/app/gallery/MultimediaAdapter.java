/*
 * Shows a paged media gallery as a list that mixes date header rows, image or video thumbnails,
 * and one trailing footer for loading more. items holds headers and media in display order, while
 * galleryItems holds only what the full-screen viewer pages through, so tap positions are shifted
 * by the headers before them. appendItems adds or replaces a page and records pageIndex and
 * totalCount. The footer compares these two to choose between a load-more link and an end-of-list
 * label.
 */
package app.gallery;

import app.binding.ImagePairItemBinding;
import app.binding.LinearTextBinding;
import app.binding.MessageBinding;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;

public class MultimediaAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;

    private Activity activity;
    /**
     * Multimedia entries, some flagged as headers; kept by reference, so appendItems clearing it
     * also clears the list passed to the constructor.
     */
    private ArrayList items;
    private ArrayList galleryItems;
    private View.OnClickListener loadMoreListener;
    /**
     * Zero-based index of the last loaded page, checked against totalCount, which the footer
     * treats as the number of pages.
     */
    private int pageIndex;
    private int totalCount;

    /**
     * Holds one media cell: thumbnail comes from the binding's left image and playIcon from its
     * right image.
     */
    public class MediaHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView playIcon;

        public MediaHolder(ImagePairItemBinding binding) {
            super(binding.getRoot());
            this.thumbnail = binding.leftImage;
            this.playIcon = binding.rightImage;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextViewCF titleView;
        private final View root;

        public HeaderHolder(MessageBinding binding) {
            super(binding.getRootLayout());
            root = binding.getRootLayout();
            titleView = binding.messageText;
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        TextViewCF loadMoreView;
        View root;

        public FooterHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            loadMoreView = binding.labelText;
        }
    }

    public MultimediaAdapter(Activity activity,
                             ArrayList items,
                             ArrayList galleryItems,
                             int pageIndex,
                             int totalCount,
                             View.OnClickListener loadMoreListener) {

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.galleryItems = galleryItems;
        this.pageIndex = pageIndex;
        this.totalCount = totalCount;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The listener captures the bound position, and it is set again on every bind so a recycled
     * holder opens the gallery at its current position.
     */
    private void bindMediaClick(MediaHolder holder, int position) {
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Headers are not part of the gallery, so they are skipped when computing its index
                int headerCount = 0;

                // Counts header rows above the tapped cell; for items H, M, M, H, M a tap at
                // position 4 finds 2 headers and opens the gallery at index 2.
                for (int i = 0; i < position; i++) {
                    Multimedia item = (Multimedia) MultimediaAdapter.this.items.get(i);
                    if (item.isHeader()) {
                        headerCount++;
                    }
                }

                FullScreenImageGalleryActivity.startWithImages(activity, galleryItems, holder.thumbnail, true, position - headerCount, 0);
            }
        });
    }

    /**
     * Square thumbnail side: a third of the screen width.
     */
    private int getThumbnailSize() {
        return ContextUtils.getScreenWidth(activity) / 3;
    }

    public void appendItems(ArrayList items,
                            ArrayList galleryItems,
                            int pageIndex,
                            int totalCount,
                            boolean clearList) {

        // With clearList the new page replaces everything; otherwise it is added after the current
        // entries.
        if (clearList) {
            this.items.clear();
            this.galleryItems.clear();
        }

        this.items.addAll(items);
        this.galleryItems.addAll(galleryItems);

        this.pageIndex = pageIndex;
        this.totalCount = totalCount;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows it at position 0.
        return items.size() + 1;
    }

    /**
     * Types are 1 for a header, 2 for media and 3 for the footer at position items.size(); with 4
     * items, positions 0 to 3 map to entries and 4 to the footer.
     */
    @Override
    public int getItemViewType(int position) {
        Multimedia item = null;

        // The footer position lies past the end of items, so it is not looked up.
        if (position < items.size()) {
            item = (Multimedia) items.get(position);
        }

        if (item != null && item.isHeader()) {
            return 1;
        }

        if (position == items.size()) {
            return 3;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewhHolder, int position) {
        if (viewhHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewhHolder;
            String dateAsText;

            // Dates are parsed as yyyy-MM-dd HH:mm:ss; today's entries show the TODAY session
            // label, others a weekday name and day/month/year.
            if (DateUtils.isTodayDate(DateUtils.parseDateWithFormat(((Multimedia) items.get(position)).getDate(), "yyyy-MM-dd HH:mm:ss"))) {
                dateAsText = AppSession.getSessionString("TODAY");
            } else {
                dateAsText = DateUtils.convertDateString(((Multimedia) items.get(position)).getDate(), "yyyy-MM-dd HH:mm:ss",
                        "EEEE, dd/MM/yyyy");
            }

            // Upper-cases the first character and keeps the rest as it is.
            dateAsText = dateAsText.substring(0, 1).toUpperCase() + dateAsText.substring(1);
            holder.titleView.setText(dateAsText);
        } else if (viewhHolder instanceof MediaHolder) {
            MediaHolder holder = (MediaHolder) viewhHolder;
            String mediaUrl = ((Multimedia) items.get(position)).getUrl();
            String extension = mediaUrl.substring(mediaUrl.lastIndexOf(".") + 1);

            // Videos are shown through a sibling image: for a url ending in clip.mp4 the last four
            // characters are cut and _thumb.jpg is added, giving clip_thumb.jpg.
            if (extension.toLowerCase().equals("mp4")) {
                mediaUrl = mediaUrl.substring(0, mediaUrl.length() - 4) + "_thumb.jpg";

                if (activity != null) {
                    GlideUtils.getRequestManager(activity.getApplicationContext())
                            .load(mediaUrl).into(holder.thumbnail);
                }

                // Visibility is set in both branches because a recycled holder may still show the
                // state of a previous item.
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                if (activity != null) {
                    GlideUtils.getRequestManager(activity.getApplicationContext())
                            .load(mediaUrl).apply(new RequestOptions().placeholder(R.drawable.default_thumb_flyer)).into(holder.thumbnail);
                }

                holder.playIcon.setVisibility(View.GONE);
            }

            // Layout params are rewritten on each bind so every thumbnail is the same square size.
            int size = getThumbnailSize();
            ViewGroup.LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;

            holder.thumbnail.setLayoutParams(layoutParams);

            bindMediaClick(holder, position);
        } else if (viewhHolder instanceof FooterHolder) {
            FooterHolder holder = (FooterHolder) viewhHolder;
            holder.root.setOnClickListener(loadMoreListener);
            // The colour is reset to primary first, since a recycled footer may still carry the
            // gray end-of-list colour.
            holder.loadMoreView.setTextColor(AppUtils.primaryColor);

            // With pageIndex 0 and totalCount 3 the check is 1 < 3 and more can load; at pageIndex
            // 2 it is 3 < 3, so the end label shows.
            if (pageIndex + 1 < totalCount) { //Contamos desde 0
                holder.loadMoreView.setText(AppSession.getSessionString("LOAD_MORE"));
            } else {
                holder.loadMoreView.setText(AppSession.getSessionString("END_OF_LIST"));
                holder.loadMoreView.setTextColor(activity.getResources().getColor(R.color.gray_app_dark));
                // At the end the footer is inert; the listener is kept for a refreshed list that has
                // more pages again.
                holder.root.setOnClickListener(null);
            }
        }
    }

    /**
     * getItemViewType only produces 1, 2 or 3, so each maps to one holder type and its layout
     * binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            MessageBinding binding = MessageBinding.inflate(inflater, parent, false);
            return new HeaderHolder(binding);
        }

        if(viewType == 3) {
            LinearTextBinding binding = LinearTextBinding.inflate(inflater, parent, false);
            return new FooterHolder(binding);
        }

        if (viewType == 2) {
            ImagePairItemBinding binding = ImagePairItemBinding.inflate(inflater, parent, false);
            return new MediaHolder(binding);
        }

        return null;
    }
}
