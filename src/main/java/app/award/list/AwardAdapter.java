/*
 * Feeds an expandable, swipeable list of awards grouped by type. The list holds AwardGroup
 * objects, each with AwardItem children, and the adapter reads them by position to build header
 * rows and award rows. Award rows show a title, an image, a votes-needed line and a price label
 * built from the Coin passed in. Header rows show the group's name and image plus a toggle. Taps
 * are not handled here; they are forwarded to the AwardActionListener.
 */
package app.award.list;

import app.binding.GroupItemBinding;
import app.binding.ListItemBinding;
import app.swipe2.SwipeExpandableAdapter;
import app.util3.AppSession;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import com.melnenix.library.swipelist.expandable.SwipeViewHolder;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AwardAdapter extends SwipeExpandableAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Raw list expected to hold only AwardGroup elements. getChild, getGroup and getChildrenCount
     * cast each entry, so any other type fails at the cast.
     */
    private ArrayList groups;
    private final AwardActionListener listener;
    /**
     * One currency is used for every award row's icon and label.
     */
    private final Coin coin;

    public AwardAdapter(Context context, Coin coin, ArrayList groups, AwardActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.groups = groups;
        this.coin = coin;
    }

    /**
     * Keeps an award row's views, stored as the row view's tag, so a recycled row is rebound
     * without looking its views up again.
     */
    public static class AwardHolder {

        RelativeLayout root;
        ImageView awardImage;
        TextViewCF awardTitle;
        TextView votesText;
        ImageView coinIcon;
        TextView valueText;

        public AwardHolder(ListItemBinding binding) {
            awardImage = binding.iconImage;
            awardTitle = binding.titleText;
            votesText = binding.footerText;
            coinIcon = binding.arrowImage;
            valueText = binding.valueText;
            root = binding.getRoot();
        }
    }

    public static class GroupHolder {

        ImageView icon;
        TextView title;
        ImageView toggleButton;

        public GroupHolder(GroupItemBinding binding) {
            icon = binding.iconImage;
            title = binding.titleText;
            toggleButton = binding.toggleButton;

        }
    }

    /**
     * Builds the price label. A value of exactly 1 prints the bare number with the singular coin
     * name, as "1 " plus getCoinName(). Any other value is formatted with the default locale's
     * grouping and takes the plural name, so 2500 under an English locale gives "2,500 " plus
     * getCoinNamePlural(). It is only reached for nonzero values.
     */
    private String formatAwardLabel(Award award, Coin coin) {

        StringBuilder resultBuilder = new StringBuilder();

        if (award.getValue() == 1) {
            resultBuilder.append(award.getValue()).append(" ");
            resultBuilder.append(coin.getCoinName());
        } else {
            resultBuilder.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(award.getValue()));
            resultBuilder.append(" ");
            resultBuilder.append(coin.getCoinNamePlural());
        }

        return resultBuilder.toString();
    }

    private void onAwardClicked(Award award, View v) {
        listener.onAwardSelected(award);
    }

    /**
     * addVote picks both the toggle's new drawable and which listener method runs for the group.
     * The drawable is set only when ContextCompat returns one.
     */
    private void onGroupActionClicked(boolean addVote, GroupHolder holder, int groupPosition, View v) {

        Drawable icon = addVote ? ContextCompat.getDrawable(context, R.drawable.vuelta) : ContextCompat.getDrawable(context, R.drawable.mas_icon);

        if (icon != null) {
            holder.toggleButton.setImageDrawable(icon);
        }

        if (addVote) {
            listener.onVoteAdded(groupPosition);
        } else {
            listener.onVoteRemoved(groupPosition);
        }
    }

    /**
     * Inflates an award row once and keeps its AwardHolder in the tag, then rebinds every field on
     * each call, because a recycled row still shows the previous award. A position whose AwardItem
     * holds no award is returned without binding.
     */
    @Override
    public SwipeViewHolder createChildViewHolder(final int groupPosition, final int childPosition, final boolean isAvailable, View convertView, ViewGroup parent) {
        final AwardHolder holder;

        final Award award = ((AwardItem) getChild(groupPosition, childPosition)).getAward();

        if (award != null) {

            if (convertView == null) {

                ListItemBinding binding = ListItemBinding.inflate(inflater, parent, false);
                convertView = binding.getRoot();
                holder = new AwardHolder(binding);
                convertView.setTag(holder);

            } else {
                holder = (AwardHolder) convertView.getTag();
            }

            // The listener is reset on each bind so that the lambda captures this row's current
            // award, not the award the view was first built for.
            holder.root.setOnClickListener(v -> onAwardClicked(award, v));

            holder.awardTitle.setText(award.getTitle());

            // Glide replaces any earlier request on the same ImageView, so a recycled row does not
            // end up with an old award's image.
            Glide.with(context).load(award.getImage()).into(holder.awardImage);

            // A vote count of -1 clears the votes text, so a recycled row does not keep the
            // previous award's text.
            if (award.getTotalVotes() != -1) {
                // The count replaces the placeholder in the session text; for example, 5 is
                // inserted as "5" into the VOTES_NEEDED string.
                holder.votesText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("VOTES_NEEDED"), String.valueOf(award.getTotalVotes())));
            } else {
                holder.votesText.setText("");
            }

            // A nonzero value sets visibility back to VISIBLE, so a row hidden for a
            // zero-value award is shown again after recycling.
            if (award.getValue() != 0) {
                holder.coinIcon.setVisibility(View.VISIBLE);
                holder.valueText.setVisibility(View.VISIBLE);
                Glide.with(context).load(coin.getCoinIcon()).into(holder.coinIcon);
                holder.valueText.setText(formatAwardLabel(award, coin));

            } else {
                // INVISIBLE keeps the views' space in the layout, where GONE would remove it.
                holder.coinIcon.setVisibility(View.INVISIBLE);
                holder.valueText.setVisibility(View.INVISIBLE);

            }
        }

        return new SwipeViewHolder(convertView, true);
    }

    /**
     * A header view is reused only when it carries a tag; otherwise a fresh one is inflated. The
     * toggle's click passes isExpanded as captured at bind time. An expanded group therefore
     * reports onVoteAdded and a collapsed one reports onVoteRemoved, until the row is rebound.
     */
    @Override
    public SwipeViewHolder createGroupViewHolder(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupItemBinding binding;
        final GroupHolder holder;
        final AwardGroup group = (AwardGroup) getGroup(groupPosition);

        if (convertView == null || convertView.getTag() == null) {
            binding = GroupItemBinding.inflateWithParent(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new GroupHolder(binding);
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.title.setText(group.getName());

        Glide.with(context).load(group.getImage()).into(holder.icon);

        holder.toggleButton.setOnClickListener(v -> onGroupActionClicked(isExpanded, holder, groupPosition, v));

        return new SwipeViewHolder(convertView, true);
    }

    /**
     * Every award row can be swiped; header rows never can.
     */
    @Override
    public boolean isChildSwipeable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isGroupSwipeable(int groupPosition) {
        return false;
    }

    /**
     * Returns the AwardItem wrapper, not the Award; createChildViewHolder unwraps it.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AwardGroup group = ((AwardGroup) groups.get(groupPosition));
        return group.getChildren().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list cannot follow a row across
     * changes to the data.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((AwardGroup) groups.get(groupPosition)).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
