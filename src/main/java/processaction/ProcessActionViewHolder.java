/*
 * Binds one ProcessActionItem to a media-post row: bind picks the root background and root click
 * handler from the item's position, then sets the icon, an optional single image, the label and
 * the opacity. Position 15 is special: it gets the primary background, no root click, no icon
 * click and a remote icon loaded from its detail. Every other position gets the secondary
 * background and a local drawable icon chosen by position and count. The item is stored as the
 * root and icon view tag so the shared listeners can tell which row was tapped.
 */
package processaction;

import app.binding.MediaPostItemBinding;
import app.util3.GlideUtils;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ProcessActionDetail;

import java.util.ArrayList;

import processaction2.ProcessActionItem;

public class ProcessActionViewHolder extends RecyclerView.ViewHolder {

    private final MediaPostItemBinding binding;
    /**
     * Boxed constants; compared with the int parameter in bindBackground they unbox, so ==
     * compares values.
     */
    private static final Integer TYPE_PRIMARY = 1;
    private static final Integer TYPE_SECONDARY = 2;

    public ProcessActionViewHolder(final MediaPostItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A count of 0 renders the row at 40% opacity; any other count, negatives included, renders
     * fully opaque.
     */
    private void bindAlpha(final ProcessActionItem item) {
        if(item.getCount() == 0){
            binding.getRoot().setAlpha((float) 0.4);
        }else{
            binding.getRoot().setAlpha((float) 1);
        }
    }

    private void bindBackground(final int type) {
        if(type == TYPE_PRIMARY){
            binding.getRoot().setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.desk_background_primary));
        }else{
            binding.getRoot().setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.desk_background_secondary));
        }
    }

    /**
     * Items with a count of 0 get no root click handler; otherwise the item becomes the root tag
     * so the listener can read back which item was tapped.
     */
    private void bindClickListener(final ProcessActionItem item, final View.OnClickListener listener) {
        if(item.getCount() == 0){
            binding.getRoot().setOnClickListener(null);
        }else{
            binding.getRoot().setTag(item);
            binding.getRoot().setOnClickListener(listener);
        }
    }

    /**
     * The icon gets listenerCount, not the row listener; positions 15 and -1 leave the icon
     * without a click handler.
     */
    private void bindIcon(final ProcessActionItem item, final View.OnClickListener listener) {
        int position = item.getPosition();

        binding.imageView.setTag(item);
        binding.imageView.setOnClickListener(position != 15? listener: null);

        if(position == 15){
            GlideUtils.getRequestManager(binding.getRoot().getContext())
                    .load(item.getDetail().getIcon())
                    .into(binding.imageView);
        }else {

            int iconRes;

            if(position == -1) {
                binding.imageView.setOnClickListener(null);
                iconRes = R.drawable.ic_inbox_new_1;
            }else {
                // Base icon for other positions: count -2 shows the pending icon, anything else
                // the default inbox icon.
                iconRes = item.getCount() == -2? R.drawable.pending_actions: R.drawable.ic_inbox_new_0;
            }

            // Count 0 or 1 overrides the base icon chosen above, so position -1 with count 0 ends
            // on the empty notifications icon while keeping its click removed.
            if(item.getCount() == 0){
                iconRes = R.drawable.logo_web_inbox_notifications;
            }else if(item.getCount() == 1){
                iconRes = R.drawable.logo_web_inbox_notifications_one;
            }
            GlideUtils.getRequestManager(binding.getRoot().getContext())
                    .load(iconRes)
                    .into(binding.imageView);

        }

    }

    /**
     * With no detail or an empty image the media view is hidden; otherwise the one image is
     * wrapped in a list because setImages takes a list.
     */
    private void bindImage(final ProcessActionDetail detail) {
        if(detail == null || TextUtils.isEmpty(detail.getImage())){
            binding.mediaPost.setVisibility(View.GONE);
        }else{
            binding.mediaPost.setVisibility(View.VISIBLE);

            final ArrayList<String> imageList = new ArrayList<>();
            imageList.add(detail.getImage());

            binding.mediaPost.setImages(imageList, false);
        }
    }

    private void bindText(final ProcessActionItem item) {
        binding.textView.setText(item.getDisplayName());

        if(item.getPosition() == 15) {
            binding.textView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.color_black));
        }else {
            binding.textView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.color_black));
        }
    }

    /**
     * listener is wired to the row root, except for position 15, and listenerCount to the icon;
     * each call resets background, listeners, icon, image, text and alpha, so a recycled holder
     * keeps nothing from its previous item except a stale tag when the count is 0.
     */
    public void bind(final ProcessActionItem item, final View.OnClickListener listener, final View.OnClickListener listenerCount){

        if(item.getPosition() == 15){
            bindBackground(TYPE_PRIMARY);
            bindClickListener(item, null);
        }else {
            bindBackground(TYPE_SECONDARY);
            bindClickListener(item, listener);
        }

        bindIcon(item, listenerCount);
        bindImage(item.getDetail());
        bindText(item);
        bindAlpha(item);
    }
}
