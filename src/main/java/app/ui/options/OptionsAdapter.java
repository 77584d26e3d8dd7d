/*
 * Renders a list of GenericField options as cards in a RecyclerView. Each bound row stores its
 * field as the root view's tag, and the one click listener given to the constructor is set on
 * every row root, so that listener finds the tapped field through getTag. A row shows an optional
 * thumbnail that opens a full-screen viewer, the name, a child-option count, a check mark for
 * selected fields, price, description and a strip of attribute icons. setData swaps the whole list
 * and rebinds every row.
 */
package app.ui.options;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardListItemBinding;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter {
    private ArrayList options;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Shared by every row; it receives the row root, whose tag is the bound field.
     */
    private View.OnClickListener clickListener;
    /**
     * Tint for both the child-options icon and the selected check mark.
     */
    private int selectedColor;

    public OptionsAdapter(
            Context context,
            ArrayList options,
            int selectedColor,
            View.OnClickListener clickListener){

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.options = options;
        this.selectedColor = selectedColor;
        this.clickListener = clickListener;
    }

    public ArrayList getOptions() {
        return options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GenericField field = (GenericField) options.get(position);
        // The row click listener reads this tag to know which field was tapped.
        viewHolder.setTag(field);

        // Every visibility below is set in both branches because a recycled holder keeps whatever
        // the previous field left visible.
        if (!TextUtils.isEmpty(field.getImage())) {
            viewHolder.card.setVisibility(View.VISIBLE);
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList images = new ArrayList();
                    images.add(new MultimediaFile(field.getImage(),
                            AppUtils.getFileExtension(field.getImage()),
                            false));
                    // The context is cast to Activity here, so the adapter must be built with an
                    // Activity for image taps to work.
                    FullScreenImageGalleryActivity.startWithImages(
                            (Activity) context,
                            images,
                            viewHolder.image,
                            false,
                            0,0);
                }
            });
            if(context != null) {
                // Loads the image URL as rewritten by ImageUrlUtils with the 88x88 size, through
                // the application context.
                GlideUtils.getRequestManager(context.getApplicationContext())
                        .load(ImageUrlUtils.replaceStorageUrl(field.getImage(), "88x88")).into(viewHolder.image);
            }
        } else {
            viewHolder.card.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.GONE);
        }

        viewHolder.title.setText(field.getName());

        // A field with children shows how many it has: 3 children give "3 " followed by the
        // session's OPTIONS text, exactly 1 uses OPTION instead.
        if(field.getOptions().size() > 0) {
            GenericField child = field.getOptions().get(0);
            child.getFormGenericService();

            viewHolder.optionCount.setVisibility(View.VISIBLE);

            if (field.getOptions().size() == 1) {
                viewHolder.optionCount.setText(
                        field.getOptions().size() + " " + AppSession.getSessionString("OPTION"));
            } else {
                viewHolder.optionCount.setText(
                        field.getOptions().size() + " " + AppSession.getSessionString("OPTIONS"));
            }

            viewHolder.optionsIcon.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
            viewHolder.optionsIcon.setVisibility(View.VISIBLE);

        } else {
            viewHolder.optionCount.setVisibility(View.GONE);
            viewHolder.optionsIcon.setVisibility(View.GONE);
        }

        // The check mark follows the field's own selected flag, which the presenter sets before
        // rebinding.
        if (field.isSelected()) {
            viewHolder.selectedIcon.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(field.getPrice())) {
            viewHolder.price.setVisibility(View.VISIBLE);
            // A price of 5.00 shows as the session's PRICE text followed by ": 5.00".
            viewHolder.price.setText(AppSession.getSessionString("PRICE") + ": " + field.getPrice());
        } else {
            viewHolder.price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(field.getDescription())) {
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.description.setText(field.getDescription());
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }

        if (field.getAttributes().size() > 0) {
            viewHolder.attributesLayout.setVisibility(View.VISIBLE);
            // Earlier icons are removed first, because a recycled holder keeps the icons it
            // already had.
            viewHolder.attributesLayout.removeAllViews();
            for (TypeTicket ticket : field.getAttributes()) {
                // One 30 dp square icon per attribute; tapping it shows that attribute's
                // description as a short toast.
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ContextUtils.dpToPx(30), ContextUtils.dpToPx(30)));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, ticket.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                });
                viewHolder.attributesLayout.addView(imageView);
                if(context != null) {
                    GlideUtils.getRequestManager(context.getApplicationContext())
                            .load(ticket.getIcon()).into(imageView);
                }
            }

        } else {
            viewHolder.attributesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardListItemBinding binding = CardListItemBinding.inflate(inflater, parent, false);
        // Attached once per created holder, not per bind; which field it acts on comes from the
        // tag set in onBindViewHolder.
        binding.getRoot().setOnClickListener(clickListener);
        return new ViewHolder(binding);
    }

    /**
     * Maps the shared card binding onto option roles; the binding's view names do not match their
     * use here, for example binding.name shows the option count and binding.date the description.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemRoot;
        CardView card;
        ImageView image;
        TextView title;
        TextView optionCount;
        TextView price;
        TextView description;
        LinearLayout attributesLayout;
        ImageView selectedIcon;
        ImageView optionsIcon;

        public ViewHolder(CardListItemBinding binding) {
            super(binding.getRoot());
            this.itemRoot = binding.getRoot();
            this.card = binding.card;
            this.image = binding.status;
            this.title = binding.label;
            this.optionCount = binding.name;
            this.price = binding.value;
            this.description = binding.date;
            this.attributesLayout = binding.details;
            this.selectedIcon = binding.image;
            this.optionsIcon = binding.thumbnail;
        }

        public void setTag(Object tag) {
            itemRoot.setTag(tag);
        }
    }

    /**
     * Replaces the list reference and rebinds every row; the presenter passes a fresh copy to
     * refresh check marks.
     */
    public void setData(ArrayList data) {
        options = data;
        notifyDataSetChanged();
    }
}
