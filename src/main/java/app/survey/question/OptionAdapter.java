/*
 * Lists a question's options as rows with optional text and image, plus a drag handle when
 * editable. It keeps the option order in step as rows are dragged. The adapter takes the list
 * returned by question.getOptions, reorders it in place in onItemMoved, and setData swaps in
 * another list. Callbacks from the reorder helper tint the active row and report an answer. The
 * handle's touch listener asks the DragStartListener to start a drag, and getOptions hands the
 * current order back to the owner.
 */
package app.survey.question;

import app.binding.ImageRowBinding2;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class OptionAdapter extends RecyclerView.Adapter implements ReorderCallback.ReorderListener {
    private QuestionCallback callback;
    private Question question;
    private Context context;
    /**
     * Raw list whose elements are cast to QuestionOption in onBindViewHolder and by callers of
     * getOptions.
     */
    private ArrayList options;
    /**
     * Controls whether rows show the drag handle and start drags.
     */
    private boolean editable;
    private DragStartListener listener;

    public OptionAdapter(Context context, QuestionCallback callback, Question question, boolean editable, DragStartListener listener) {
        this.context = context;
        this.callback = callback;
        this.question = question;
        this.options = question.getOptions();
        this.editable = editable;
        this.listener = listener;
    }

    public ArrayList getOptions() {
        return options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onItemSelected(OptionViewHolder viewHolder) {
        // Alpha 75 of 255 gives a translucent primary-colour highlight while the row is held, and
        // picking up a row already counts as answering.
        OptionViewHolder.getItemView(viewHolder).setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.primaryColor, 75));
        callback.onAnswered(question, 0);
    }

    @Override
    public void onItemMoved(OptionViewHolder viewHolder, int fromPosition, int toPosition) {
        OptionViewHolder.getItemView(viewHolder).setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.primaryColor, 75));

        // Moves the item one step at a time so every row in between shifts by one. Moving from 1
        // to 3 in [A,B,C,D] swaps 1-2 then 2-3, giving [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(options, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(options, i, i - 1);
            }
        }
        // Animates the single move without rebinding the other rows.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemCleared(OptionViewHolder viewHolder) {
        // Resets the row to white when the drag ends, undoing the highlight.
        OptionViewHolder.getItemView(viewHolder).setBackgroundColor(androidx.core.content.ContextCompat.getColor(OptionViewHolder.getItemView(viewHolder).getContext(), R.color.white));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        final QuestionOption option = (QuestionOption) options.get(i);

        OptionViewHolder holder = (OptionViewHolder) viewHolder;

        String imageURL = option.getImage();
        String text = option.getText();

        // Recycled rows keep a visibility set earlier, so each branch sets it explicitly.
        if (TextUtils.isEmpty(text)) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(text);
        }

        // INVISIBLE rather than GONE keeps the image's space reserved in rows without one.
        if (TextUtils.isEmpty(imageURL)) {
            holder.image.setVisibility(View.INVISIBLE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            if (context != null) {

                // Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the
                // whole URL is compared and the non-GIF path runs.
                String extension = imageURL.substring(imageURL.lastIndexOf(".") + 1);

                if (extension.toLowerCase().equals("gif")) {
                    // GIFs load from the unchanged URL into a drawable target and skip the
                    // resizing listener.
                    com.bumptech.glide.request.target.DrawableImageViewTarget imageViewTarget = new com.bumptech.glide.request.target.DrawableImageViewTarget(holder.image);
                    GlideUtils.getRequestManager(context.getApplicationContext())
                            .load(imageURL)
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.placeholder))
                            .into(imageViewTarget);
                } else {

                    // Other images load the URL returned by ImageUrlUtils.replaceStorageUrl for
                    // "800x450", with the placeholder shown meanwhile.
                    GlideUtils.getRequestManager(context.getApplicationContext())
                            .load(ImageUrlUtils.replaceStorageUrl(imageURL, "800x450"))
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.placeholder))
                            .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide's normal
                                    // target update.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                                    // After loading, the image takes its parent's width and a
                                    // height from AppUtils.scaleProportional with 16 and 9; a null
                                    // parent skips the resize.
                                    View rootView = (View) holder.image.getParent();

                                    if (rootView != null) {
                                        holder.image.setLayoutParams(new LinearLayout.LayoutParams(rootView.getWidth(), AppUtils.scaleProportional(rootView.getWidth(), 16, 9)));
                                    }

                                    return false;
                                }
                            })
                            .into(holder.image);
                }
            }

            holder.image.setTag(imageURL);
        }

        if (editable) {
            holder.handle.setVisibility(View.VISIBLE);
            holder.handle.setColorFilter(androidx.core.content.ContextCompat.getColor(holder.handle.getContext(), R.color.color_handle_card), PorterDuff.Mode.SRC_ATOP);
            holder.handle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the press starts a drag, and returning false lets the event reach other
                    // handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        listener.onStartDrag(viewHolder);
                    }
                    return false;
                }
            });
        } else {
            holder.handle.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ImageRowBinding2 binding = ImageRowBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new OptionViewHolder(binding);
    }

    /**
     * Replaces the list wholesale and redraws every row; later moves reorder this new list.
     */
    public void setData(ArrayList options) {
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's image, title text and handle views from the binding.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        ImageView image;
        TextView text;
        ImageView handle;

        public OptionViewHolder(ImageRowBinding2 binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();
            image = binding.photoView;
            text = binding.titleText;
            handle = binding.iconImage;
        }

        /**
         * Static accessor through which the adapter's drag callbacks reach a row's root view.
         */
        static View getItemView(OptionViewHolder holder) {
            return holder.itemView;
        }
    }
}
