/*
 * Displays event types as RecyclerView rows, each with a title, a tinted icon circle and a check
 * mark for the preselected type. The caller supplies the list and one click listener. The adapter
 * attaches that listener to every row root and stores the bound EventType as the row's tag, so the
 * listener recovers the tapped item from the view tag. The entry with id "0" is handled apart from
 * the rest: it gets a primary-colored background, a local trash drawable and an icon container
 * that is always visible.
 */
package app.eventtype;

import app.binding.ImageRowBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.ContextUtils;
import app.util3.ImageUrlUtils;
import app.util3.GlideUtils;

public class EventTypeAdapter extends RecyclerView.Adapter {

    /**
     * Created once from the constructor context and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Held by reference, not copied, and getItems returns this same list, so changes made through
     * it show up on the next bind.
     */
    private final ArrayList eventTypes;
    /**
     * May be null; then the check mark's visibility is never touched in onBindViewHolder and keeps
     * whatever the layout or an earlier bind left.
     */
    private final EventType selectedType;
    private View.OnClickListener listener;

    public EventTypeAdapter(Context context, ArrayList eventTypes, EventType type, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.eventTypes = eventTypes;
        this.selectedType = type;
        this.listener = listener;
    }

    public ArrayList getItems() {
        return eventTypes;
    }

    @Override
    public int getItemCount() {
        return eventTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageRowBinding imageRowBinding = ImageRowBinding.inflate(inflater, parent, false);
        // Set once per created holder rather than on each bind; the listener finds the item
        // through the tag set in onBindViewHolder.
        imageRowBinding.getRootLayout().setOnClickListener(listener);
        return new EventTypeViewHolder(imageRowBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int index) {
        EventTypeViewHolder holder = (EventTypeViewHolder) recyclerViewHolder;
        EventType current = (EventType) eventTypes.get(index);
        // Must be reset on every bind, because a recycled row shows a different item.
        holder.setTag(current);
        holder.title.setText(current.getTitle());
        // Assumes the icon container background is a GradientDrawable. Its color filter is cleared
        // for a type with no color.
        GradientDrawable gradient = (GradientDrawable) holder.container.getBackground();

        // id "0" is the no-category entry
        if (current.getId().equals("0")) {
            gradient.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else if (!TextUtils.isEmpty(current.getColor())) {
            // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException.
            gradient.setColorFilter(Color.parseColor(current.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Needed for recycled rows: without it, a row that earlier showed a colored type would
            // keep that tint.
            gradient.clearColorFilter();
        }
        // The icon glyph always gets the same icons color, whatever the type's own color.
        holder.icon.setColorFilter(ContextCompat.getColor(holder.icon.getContext(), R.color.icons), PorterDuff.Mode.SRC_ATOP);

        if (context != null) {
            // Computed for every item, though it is used only when the id is not "0".
            String iconUrl = ImageUrlUtils.replaceStorageUrl(current.getIconUrl(), "88x88");
            // The no-category entry loads a local trash drawable at a fixed 15 dp square instead
            // of a remote icon.
            if (current.getId().equals("0")) {
                ((RequestBuilder) GlideUtils.getRequestManager(context.getApplicationContext()).load(AppCompatResources.getDrawable(context, R.drawable.ic_trash)).override(ContextUtils.dpToPx(15), ContextUtils.dpToPx(15))).into(holder.icon);
            } else {
                GlideUtils.getRequestManager(context.getApplicationContext()).load(iconUrl).into(holder.icon);
            }
        }

        // Always shown for id "0", hidden when the icon URL is empty, shown otherwise; for
        // example, an item with id "12" and no icon URL shows only its title.
        if (current.getId().equals("0")) {
            holder.container.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(current.getIconUrl())) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }

        holder.check.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        if (selectedType != null) {
            // Matches by id, not by object identity, so a selected type built elsewhere still gets
            // its check mark.
            if (current.getId().equals(selectedType.getId())) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }
        }
    }

    public static class EventTypeViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        LinearLayout container;
        ImageView icon;
        TextView title;
        ImageView check;

        public EventTypeViewHolder(ImageRowBinding imageRowBinding) {
            super(imageRowBinding.getRootLayout());
            itemView = imageRowBinding.getRootLayout();
            container = imageRowBinding.thirdLayout;
            icon = imageRowBinding.firstIcon;
            title = imageRowBinding.label;
            check = imageRowBinding.secondIcon;
        }

        public void setTag(Object tag) {
            itemView.setTag(tag);
        }
    }
}
