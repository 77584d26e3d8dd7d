/*
 * Shows a list of Destination objects as two kinds of rows: entries with a non-empty name become
 * plain header rows, and entries without one become clickable content rows. getItemViewType picks
 * the row kind, onCreateViewHolder inflates the matching binding and attaches the shared click
 * listener only to content rows, and onBindViewHolder fills each row. In view mode 1, content rows
 * show the company area's icon and name, swapped for the logged-in user's image and name when the
 * area id is "-2". In any other mode they show the category name and hide the avatar.
 * updateDestinations replaces both the list and the mode, then redraws every row.
 */
package app.share2;

import app.binding.TextLinearBinding;
import app.binding.UserItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.GlideUtils;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DestinationAdapter extends RecyclerView.Adapter
{
    /**
     * Holder for header rows; it only carries the title text view and gets no click listener.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder
    {
        @NonNull private final View rootView;
        TextViewCF titleView;

        public TitleViewHolder(@NonNull TextLinearBinding binding)
        {
            super(binding.getRoot());

            rootView = binding.getRoot();
            titleView = binding.text;
        }
    }

    /**
     * Holder for content rows: title, round avatar and a tinted icon.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder
    {
        @NonNull private final View rootView;
        TextViewCF titleView;
        CircleImageView avatarView;
        ImageView iconView;

        public ContentViewHolder(@NonNull UserItemBinding binding)
        {
            super(binding.getRoot());

            rootView = binding.getRoot();
            titleView = binding.titleText;
            avatarView = binding.avatarImage;
            iconView = binding.iconImage;
        }

        /**
         * The tag goes on the same root view that onCreateViewHolder gives the click listener, so
         * a click on the row can be tied back to its Destination.
         */
        public void setTag(Object tag)
        {
            rootView.setTag(tag);
        }
    }

    private final View.OnClickListener clickListener;
    private final ResponseLogin loginUser;

    private Context context;
    /**
     * Raw list whose elements are cast to Destination in hasName and onBindViewHolder; an element
     * of any other type throws ClassCastException there.
     */
    private ArrayList destinations;
    /**
     * 1 selects the company-area display for content rows; every other value selects the category
     * display.
     */
    private int viewMode;

    public DestinationAdapter(Context context, ArrayList destinations, ResponseLogin loginUser, View.OnClickListener clickListener, int viewMode)
    {
        this.context = context;
        this.destinations = destinations;
        this.loginUser = loginUser;
        this.clickListener = clickListener;
        this.viewMode = viewMode;
    }

    // Area id -2 stands for the logged-in user's own stream
    private boolean isSpecialArea(Destination destination)
    {
        // String.valueOf(-2) gives "-2", so the area id string is matched against "-2"; a null
        // area or id throws NullPointerException here.
        return destination.getCompanyArea().getId().equals(
                String.valueOf(-2));
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one makes the entry a content
     * row.
     */
    private boolean hasName(int position)
    {
        Destination destination = (Destination) destinations.get(position);
        return !TextUtils.isEmpty(destination.getName());
    }

    /**
     * Keeps the caller's list reference as given. The full notifyDataSetChanged is needed because
     * a mode change alters the binding of every content row, not just some positions.
     */
    public void updateDestinations(ArrayList destinations, int viewMode)
    {
        this.destinations = destinations;
        this.viewMode = viewMode;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return destinations.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 0 produces a TitleViewHolder and type 1 a ContentViewHolder. For example, a
        // destination named "Sales" becomes a header row, while one with an empty name becomes a
        // content row.
        if (hasName(position)) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Dispatches on the holder's class, which matches the view type chosen for this position.
        if (holder instanceof TitleViewHolder) {
            Destination destination = (Destination) destinations.get(position);
            ((TitleViewHolder) holder).titleView.setText(destination.getName());
        } else if (holder instanceof ContentViewHolder) {
            Destination destination =
                    (Destination) destinations.get(position);
            ((ContentViewHolder) holder).setTag(destination);

            // Avatar visibility is set explicitly in both branches, so a recycled row switches
            // correctly between showing and hiding the avatar.
            if (viewMode == 1) {
                String avatar = destination.getCompanyArea().getIcon();
                String title = destination.getCompanyArea().getName();

                if (isSpecialArea(destination)) {
                    avatar = loginUser.getImage();
                    title = loginUser.getName();
                }

                ((ContentViewHolder) holder).titleView.setText(title);
                // With a null context the avatar view is left as it was and no image is requested.
                if (context != null) {
                    ((ContentViewHolder) holder).avatarView.setVisibility(View.VISIBLE);
                    GlideUtils.getRequestManager(
                            context.getApplicationContext())
                            .load(avatar)
                            .into(((ContentViewHolder) holder).avatarView);
                }
            } else {
                ((ContentViewHolder) holder).titleView.setText(destination.getCategory().getName());
                ((ContentViewHolder) holder).avatarView.setVisibility(View.GONE);
            }

            ((ContentViewHolder) holder).iconView.setColorFilter(AppUtils.primaryColor,
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Header rows are inflated from the text layout and are not clickable.
        if (viewType == 0) {
            TextLinearBinding binding = TextLinearBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new TitleViewHolder(binding);
        }

        UserItemBinding binding = UserItemBinding.inflate(LayoutInflater.from(
                                        parent.getContext()), parent, false);
        // One listener instance serves all content rows; the Destination is identified through the
        // tag set in onBindViewHolder.
        binding.getRoot().setOnClickListener(clickListener);

        return new ContentViewHolder(binding);
    }
}
