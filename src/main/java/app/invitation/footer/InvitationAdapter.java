/*
 * Shows invitations in a RecyclerView, followed by one footer row that either offers to load more
 * or marks the end of the list. The item count is the list size plus one, and the footer sits at
 * the index equal to that size. View type 2 builds the footer and type 1 builds an invitation row.
 * Comparing totalCount with the list size decides both the footer text and whether a footer tap
 * calls listener.onLoadMore. Each invitation row keeps its coworker in the root view's tag, so a
 * tap can hand that coworker to listener.onInvitationClick.
 */
package app.invitation.footer;

import app.binding.HighlightedInfoBinding;
import app.binding.LinearTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AQuery imageLoader;
    private final InvitationListener listener;
    private LayoutInflater inflater;
    /**
     * Expected total number of invitations; when it is larger than the loaded list, the footer
     * offers more.
     */
    private int totalCount;

    /**
     * Raw list whose elements are cast to Invitation when bound; the adapter holds the caller's
     * list reference rather than a copy.
     */
    private ArrayList invitations;

    public InvitationAdapter(InvitationListener listener, ArrayList invitations, int totalCount) {
        this.listener = listener;
        this.invitations = invitations;
        imageLoader = new AQuery(listener.getContext());
        this.totalCount = totalCount;
    }

    /**
     * Does not notify the adapter, so the footer text changes only when the footer is next bound.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 3 invitations give 4 items, with positions 0–2 as rows
        // and 3 as the footer; an empty list still shows the footer.
        return invitations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 2: footer row, 1: invitation row
        if (isFooterPosition(position)) return 2;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class, which matches the view type chosen in onCreateViewHolder.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.label.setTextColor(AppUtils.primaryColor);
            // For example, totalCount 25 with 20 loaded shows the load-more text, while 20 of 20
            // shows the end-of-list text.
            if (totalCount > invitations.size()) {
                footerViewHolder.label.setText(AppSession.getSessionString("LOAD_MORE"));
            } else {
                footerViewHolder.label.setText(AppSession.getSessionString("END_OF_LIST"));
            }
        } else if (holder instanceof InvitationViewHolder) {
            bindInvitation((InvitationViewHolder) holder, position);
        }
    }

    private void bindInvitation(InvitationViewHolder holder, int position) {
        Invitation invitation = (Invitation) invitations.get(position);
        // The tag is reset on every bind, so a recycled row reports the coworker it now shows.
        holder.setTag(invitation.getCoworker());
        imageLoader.id(holder.avatar).image(invitation.getCoworker().getImage(), true, true);
        holder.nameView.setText(invitation.getCoworker().getCompleteName());
        // Role, date and action views are hidden on every bind, so a recycled holder never shows
        // them.
        holder.roleView.setVisibility(View.GONE);
        holder.dateView.setVisibility(View.GONE);
        holder.actionIcon.setVisibility(View.GONE);
        // State "1" shows the success icon, "2" the expired icon, and any other value the rejected
        // icon; getState() must not be null.
        if (invitation.getState().equals(String.valueOf(1))) {
            holder.statusIcon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.ic_group_success));
        } else if (invitation.getState().equals(String.valueOf(2))) {
            holder.statusIcon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.ic_group_expired));
        } else {
            holder.statusIcon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.ic_group_rejected));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // Type 2 is the footer type returned by getItemViewType.
        if (viewType == 2) {
            LinearTextBinding binding = LinearTextBinding.inflate(inflater, parent, false);
            binding.getRoot().setOnClickListener(view -> onFooterClick(view));
            return new FooterViewHolder(binding);
        }
        HighlightedInfoBinding itemBinding = HighlightedInfoBinding.inflate(inflater, parent, false);
        itemBinding.getRoot().setOnClickListener(view -> onInvitationClick(view));
        return new InvitationViewHolder(itemBinding);
    }

    private void onFooterClick(View view) {
        // Uses the same condition as the footer label, so tapping the end-of-list footer does
        // nothing.
        if (totalCount > invitations.size()) {
            listener.onLoadMore();
        }
    }

    private boolean isFooterPosition(int position) {
        return position == invitations.size();
    }

    private void onInvitationClick(View view) {
        // Reads back the coworker that bindInvitation stored with setTag.
        listener.onInvitationClick((Coworker) view.getTag());
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        public TextViewCF label;

        public FooterViewHolder(LinearTextBinding linearTextBinding) {
            super(linearTextBinding.getRoot());
            view = linearTextBinding.getRoot();
            label = linearTextBinding.labelText;
        }
    }

    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        public ImageView avatar;
        public TextViewCF nameView;
        public TextViewCF roleView;
        public TextViewCF dateView;
        public ImageView statusIcon;
        public ImageView actionIcon;

        public InvitationViewHolder(HighlightedInfoBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            avatar = binding.avatar;
            nameView = binding.footerText;
            roleView = binding.titleText;
            dateView = binding.subtitleText;
            statusIcon = binding.leftIcon;
            actionIcon = binding.iconView;
        }

        /**
         * Stores the value on the root view, which is the same view whose click listener reads it.
         */
        public void setTag(final Object value) {
            view.setTag(value);
        }
    }

}
