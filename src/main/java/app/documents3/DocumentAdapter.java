/*
 * Shows a category's documents in a RecyclerView grid, optionally led by one header row. When a
 * header click listener is given, position 0 becomes the header (view type 0) and every later
 * position is shifted down by one into the document list (view type 1). getItemCount,
 * getItemViewType and onBindViewHolder all rely on that same listener check. Document rows pick
 * their thumbnail source by kind: folders load an icon, GIFs load the file itself, JPG and PNG use
 * resized storage URLs, and any other type gets a built thumbnail URL plus a centered play
 * overlay. Row clicks and long clicks are forwarded to DocumentActionListener with the bound
 * Document.
 */
package app.documents3;

import app.binding.ActionItemBinding;
import app.binding.ImageItemBinding;
import com.valtevel.woworker.customviews.ColorUtils;
import com.androidquery.AQuery;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final DocumentActionListener actionListener;
    /**
     * Holds the value passed in as companyId; it is only used to fill the thumbnail URL template
     * for non-image files.
     */
    private final String token;
    private final Category category;
    /**
     * Besides handling taps on the header button, its presence decides whether a header row exists
     * at all; null means the list starts directly with documents.
     */
    private final View.OnClickListener headerClickListener;
    private final AQuery imageLoader;
    /**
     * Raw list expected to hold Document objects; setData replaces it as a whole, and
     * onBindViewHolder reads it by position after applying the header offset.
     */
    private ArrayList documents;

    public DocumentAdapter(Context context, ArrayList documents, Category category,
                           View.OnClickListener headerClickListener, String companyId,
                           DocumentActionListener listener) {
        this.context = context;
        this.documents = documents;
        this.imageLoader = new AQuery(context);
        this.category = category;
        this.actionListener = listener;
        this.token = companyId;
        this.headerClickListener = headerClickListener;
    }

    /**
     * Receives row taps; the adapter passes the row's root view and the Document bound at that
     * position.
     */
    public interface DocumentActionListener {
        void onClick(View v, Document doc);
        void onLongClick(View v, Document doc);
    }

    /**
     * Only position 0 can be the header, and only when a header listener exists.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0 && headerClickListener != null;
    }

    private void onDocumentClick(Document doc, View v) {
        actionListener.onClick(v, doc);
    }

    /**
     * Returns true, so the long press is marked as consumed.
     */
    private boolean onDocumentLongClick(Document doc, View v) {
        actionListener.onLongClick(v, doc);
        return true;
    }

    /**
     * Returns the list the adapter currently holds, so callers search the same documents that are
     * on screen.
     */
    public ArrayList getDocuments() {
        return documents;
    }

    @Override
    public int getItemCount() {
        // Example: 5 documents with a header listener give 6 items; without one, 5.
        int count = documents.size();
        return headerClickListener != null ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            ActionViewHolder vh = (ActionViewHolder) holder;
            vh.bindTag();

            // The header row shows the category image through AQuery, asking for its 66x66 storage
            // variant.
            imageLoader.id(vh.icon).image(
                    ImageUrlUtils.replaceStorageUrl(category.getImage(), "66x66")
            );

            int color = ColorUtils.getColor(vh.icon.getContext(), R.color.backgroundApp);
            vh.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            // The cast requires the header layout's container background to be a GradientDrawable;
            // any other drawable type throws ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) vh.container.getBackground();
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            vh.label.setText(category.getName());
            vh.button.setOnClickListener(headerClickListener);

        } else if (holder instanceof DocumentViewHolder) {
            // Undoes the header offset: with a header, adapter position 3 maps to documents index
            // 2.
            int docPosition = headerClickListener != null ? position - 1 : position;
            DocumentViewHolder vh = (DocumentViewHolder) holder;
            vh.bindTag();

            Document doc = (Document) documents.get(docPosition);
            // Listeners are set again on every bind because holders are recycled; each lambda
            // captures the Document of this bind, not of an earlier one.
            vh.getRoot().setOnClickListener(v -> onDocumentClick(doc, v));
            vh.getRoot().setOnLongClickListener(v -> onDocumentLongClick(doc, v));

            // Remove the play overlay a recycled view may still carry
            for (int i = 0; i < vh.container.getChildCount(); i++) {
                View child = vh.container.getChildAt(i);
                if ("tag_play".equals(child.getTag())) {
                    vh.container.removeView(child);
                    // At most one overlay can be present, since each bind removes it before
                    // possibly adding one, so stopping at the first match is enough.
                    break;
                }
            }

            // Folders get the app background, a visible name and a 60dp icon.
            if (doc.isFolder()) {
                vh.container.setBackgroundColor(context.getResources().getColor(R.color.backgroundApp));
                vh.nameView.setText(doc.getName());

                if (context != null) {
                    ((RequestBuilder) GlideUtils.getRequestManager(context.getApplicationContext())
                            .load(doc.getIconUrl())
                            .override(ContextUtils.dpToPx(60), ContextUtils.dpToPx(60)))
                            .into(vh.thumbnail);
                    vh.nameView.setVisibility(View.VISIBLE);
                }
                // Returning here skips the resizing at the end, so a folder thumbnail keeps the
                // size from its layout or from an earlier bind of this holder.
                return;
            } else {
                vh.container.setBackgroundColor(context.getResources().getColor(R.color.whiteBg));

                // Normalizes the type so ".JPG" becomes "jpg"; anything other than gif, jpg or
                // png, such as "mp4", falls through to the last branch.
                String type = doc.getType().replace(".", "").toLowerCase();

                if (type.equals("gif")) {
                    // Glide loads the GIF from its full URL into this target; a failed load shows
                    // default_image.
                    DrawableImageViewTarget target = new DrawableImageViewTarget(vh.thumbnail);
                    if (context != null) {
                        ((RequestBuilder) GlideUtils.getRequestManager(context.getApplicationContext())
                                .load(doc.getUrl())
                                .error(context.getResources().getDrawable(R.drawable.default_image)))
                                .into(target);
                    }
                } else if (type.equals("jpg") || type.equals("png")) {
                    if (context != null) {
                        // Requests the 200x200 storage variant and also caps the decoded size at
                        // 200x200 pixels; a failed load shows default_image.
                        String url = ImageUrlUtils.replaceStorageUrl(doc.getUrl(), "200x200");
                        ((RequestBuilder) ((RequestBuilder) GlideUtils.getRequestManager(context.getApplicationContext())
                                .load(url)
                                .override(200, 200))
                                .error(context.getResources().getDrawable(R.drawable.default_image)))
                                .into(vh.thumbnail);
                    }
                } else {
                    // Reduces the URL to the file's base name: a URL ending in "/clip.v2.mp4"
                    // becomes "clip.v2" (last path segment, then everything before the last dot).
                    String url = doc.getUrl();
                    url = url.substring(url.lastIndexOf("/") + 1);
                    // A name with no dot makes lastIndexOf return -1, so the whole name is kept.
                    int dot = url.lastIndexOf(".");
                    url = url.substring(0, dot >= 0 ? dot : url.length());

                    if (context != null) {
                        // Fills the thumbnail URL template's two placeholders with that base name
                        // and the token, giving the file's JPEG thumbnail address.
                        String formattedUrl = AppUtils.replaceTwoPlaceholders(
                                "https://admin.documents.example/storage_client/YYY/documents/XXX_thumb.jpg",
                                url,
                                token
                        );
                        ((RequestBuilder) ((RequestBuilder) GlideUtils.getRequestManager(context.getApplicationContext())
                                .load(formattedUrl)
                                .override(200, 200))
                                .error(context.getResources().getDrawable(R.drawable.default_image)))
                                .into(vh.thumbnail);
                    }

                    // The overlay is tagged "tag_play" so the cleanup loop above can find and
                    // remove it when this holder is rebound.
                    ImageView playIcon = new ImageView(context);
                    playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_video));
                    playIcon.setTag("tag_play");

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // A verb of -1 is RelativeLayout.TRUE, which centers the overlay over the
                    // thumbnail inside the RelativeLayout container.
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    playIcon.setLayoutParams(lp);
                    vh.container.addView(playIcon);
                }

                // Non-folder rows hide the name and show only the thumbnail.
                vh.nameView.setVisibility(View.GONE);
            }

            // Every non-folder thumbnail is made square at a third of the screen width; for
            // example, a 1080 px wide screen gives 360x360.
            int size = thumbnailSize();
            ViewGroup.LayoutParams lp = vh.thumbnail.getLayoutParams();
            lp.width = size;
            lp.height = size;
            vh.thumbnail.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout; any other type inflates a document row.
        if (viewType == 0) {
            ActionItemBinding binding = ActionItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ActionViewHolder(binding);
        } else {
            ImageItemBinding binding = ImageItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new DocumentViewHolder(binding);
        }
    }

    private int thumbnailSize() {
        return ContextUtils.getScreenWidth(context) / 3;
    }

    /**
     * Replaces the list and redraws every row; whether a header row appears is still decided by
     * the listener given to the constructor.
     */
    public void setData(ArrayList documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    /**
     * Holds the header row's views; bindTag stores the holder as its item view's tag.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        LinearLayout container;
        ImageView icon;
        TextViewCF label;
        LinearLayout button;

        public ActionViewHolder(ActionItemBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            container = binding.container;
            icon = binding.icon;
            label = binding.label;
            button = binding.button;
        }

        public void bindTag() {
            this.itemView.setTag(this);
        }
    }

    /**
     * Holds a document row's views; the container is a RelativeLayout so the play overlay can be
     * centered in it.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        ImageView thumbnail;
        TextView nameView;
        RelativeLayout container;

        public DocumentViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            thumbnail = binding.thumbnail;
            nameView = binding.nameView;
            container = binding.container;
        }

        public View getRoot() {
            return root;
        }

        public void bindTag() {
            this.itemView.setTag(this);
        }
    }
}
