/*
 * Shows a list of invitations as rows built in code, followed by one footer row that either offers
 * to load more or marks the end of the list. Each row is a ConstraintLayout holding an avatar, a
 * name and a state icon. The children are created on first bind, found again by fixed ids on later
 * binds, and laid out again each time. Tapping a state icon reports the invitation to the listener
 * and puts a spinner over the icon until that row is bound again. The total, compared with the
 * loaded count, decides whether the footer can request another page.
 */
package app.invitation;

import app.binding.LinearTextBinding;
import app.invitation.footer.InvitationAdapter.FooterViewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InvitationAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list object itself; after changing it the caller must notify the
     * adapter so new rows and the moved footer appear.
     */
    private final ArrayList<Invitation> invitations;
    /**
     * The footer compares this count with the loaded size; while it is larger, the footer offers
     * more.
     */
    private int total;

    /**
     * Supplies the Activity used for every image load and receives invite and load-more events.
     */
    private final InvitationListener listener;

    public InvitationAdapter(ArrayList<Invitation> invitations, int total, InvitationListener listener) {
        this.invitations = invitations;
        this.total = total;
        this.listener = listener;
    }

    /**
     * Places the avatar at the start and the state icon at the end, both vertically centred, and
     * stretches the name between them. It clones the layout after the create methods have set
     * fresh LayoutParams, so the sizes set there carry into the set while the connections are
     * rebuilt.
     */
    private void constrainRow(ConstraintLayout layout, ImageView avatar, TextView name, ImageView finished) {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(avatar.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        set.connect(avatar.getId(), ConstraintSet.START, layout.getId(), ConstraintSet.START);
        set.connect(avatar.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);

        set.connect(name.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        set.connect(name.getId(), ConstraintSet.START, avatar.getId(), ConstraintSet.END);
        set.connect(name.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);
        set.connect(name.getId(), ConstraintSet.END, finished.getId(), ConstraintSet.START);

        set.constrainWidth(name.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.connect(finished.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        set.connect(finished.getId(), ConstraintSet.END, layout.getId(), ConstraintSet.END);
        set.connect(finished.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);
        set.applyTo(layout);
    }

    /**
     * Pins all four sides of the spinner to the state icon, which centres it over the icon. The
     * clone must come after the spinner's 30dp params are set so that size is kept.
     */
    private void constrainProgress(ConstraintLayout layout, ImageView finished, ProgressBar progress) {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(progress.getId(), ConstraintSet.TOP, finished.getId(), ConstraintSet.TOP);
        set.connect(progress.getId(), ConstraintSet.START, finished.getId(), ConstraintSet.START);
        set.connect(progress.getId(), ConstraintSet.END, finished.getId(), ConstraintSet.END);
        set.connect(progress.getId(), ConstraintSet.BOTTOM, finished.getId(), ConstraintSet.BOTTOM);
        set.applyTo(layout);
    }

    /**
     * Type 2 is the footer at the last position and type 1 is every invitation row;
     * onCreateViewHolder branches on the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return 2;
        } else
            return 1;
    }

    /**
     * Reuses or creates the row's three children, refreshes their content and constraints, then
     * removes any spinner left from an earlier tap. A rebind after the invite result therefore
     * shows only the updated icon.
     */
    private void bindInvitation(InvitationAdapter.InvitationViewHolder holder, int position) {
        Invitation invitation = invitations.get(position);
        holder.setTag(invitation.getCoworker());
        ImageView avatar = createAvatar(holder.getLayout(), holder.getLayout().getContext(), invitation);
        TextView name = createNameText(holder.getLayout(), holder.getLayout().getContext(), invitation);
        ImageView finished = createStateIcon(holder.getLayout(), holder.getLayout().getContext(), invitation);
        constrainRow(holder.getLayout(), avatar, name, finished);
        // A new listener is set on each bind so the click captures this position's invitation and
        // holder.
        finished.setOnClickListener(view -> onInviteClick(invitation, holder, view));

        removeProgress(holder.getLayout());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // For example, with total 30 and 20 loaded, the footer reads the load-more string; once
        // all 30 are loaded, it reads the end-of-list string.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder foot = (FooterViewHolder) holder;
            foot.label.setTextColor(AppUtils.primaryColor);
            if (total > invitations.size()) {
                foot.label.setText(AppSession.getSessionString("LOAD_MORE"));
            } else {
                foot.label.setText(AppSession.getSessionString("END_OF_LIST"));
            }
        } else if (holder instanceof InvitationViewHolder) {
            bindInvitation((InvitationViewHolder) holder, position);
        }
    }

    /**
     * With n invitations, the rows are positions 0 to n-1 and the footer is position n, matching
     * the item count of n+1; an empty list shows only the footer.
     */
    private boolean isFooter(int position) {
        return position == invitations.size();
    }

    /**
     * Notifies the listener first, then switches the row's icon to the dots drawable with a
     * spinner over it.
     */
    private void onInviteClick(Invitation invitation, InvitationViewHolder holder, View view) {
        listener.onInvite(invitation);
        showProgress(holder.getLayout());
    }

    /**
     * Footer clicks request another page only while fewer than total are loaded; at the end of the
     * list they do nothing.
     */
    private void onLoadMoreClick(View view) {
        if (total > invitations.size()) {
            listener.onLoadMore();
        }
    }


    /**
     * Footer rows come from the inflated LinearTextBinding, with the load-more click on its root.
     * Any other type gets an empty ConstraintLayout whose children are added at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            LinearTextBinding linearTextBinding = LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            linearTextBinding.getRoot().setOnClickListener(this::onLoadMoreClick);
            return new FooterViewHolder(linearTextBinding);
        }
        ConstraintLayout layout = new ConstraintLayout(parent.getContext());
        return new InvitationViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return invitations.size() + 1;
    }

    /**
     * Wraps the code-built row: full width, height wrapping its content, 5dp padding on every
     * side.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout layout;

        public InvitationViewHolder(ConstraintLayout itemView) {
            super(itemView);
            this.layout = itemView;
            // constrainRow connects the children to this id as their parent.
            itemView.setId(1856440);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(ContextUtils.dpToPx(5), ContextUtils.dpToPx(5), ContextUtils.dpToPx(5), ContextUtils.dpToPx(5));
        }

        public ConstraintLayout getLayout() {
            return layout;
        }

        /**
         * Tags the row view with the invitation's coworker; each bind overwrites it.
         */
        public void setTag(Object tag) {
            layout.setTag(tag);
        }
    }

    /**
     * Finds the state icon by FINISHED_ID or adds it once, then resets it to a 40dp square with a
     * 10dp end margin. It loads the check drawable when the invitation's assistance state is set,
     * and the dots drawable otherwise.
     */
    private ImageView createStateIcon(ConstraintLayout layout, Context context, Invitation finishedUser) {
        ImageView finished = (ImageView) layout.findViewById(FINISHED_ID);
        if (finished == null) {
            finished = new ImageView(context);
            finished.setId(FINISHED_ID);
            layout.addView(finished);
        }
        ConstraintLayout.LayoutParams finishedParams = new ConstraintLayout.LayoutParams(ContextUtils.dpToPx(40), ContextUtils.dpToPx(40));
        finishedParams.setMarginEnd(ContextUtils.dpToPx(10));
        finished.setLayoutParams(finishedParams);
        if (finishedUser.isStateAssistance()) {
            GlideUtils.getRequestManager(listener.getContext().getApplicationContext()).load(R.drawable.ic_check).into(finished);
        } else {
            GlideUtils.getRequestManager(listener.getContext().getApplicationContext()).load(R.drawable.ic_dots).into(finished);
        }
        return finished;
    }

    /**
     * Uses the same find-or-create pattern for a 35dp circular avatar and loads the coworker's
     * image through Glide with the listener's application context.
     */
    private ImageView createAvatar(ConstraintLayout layout, Context context, Invitation finishedUser) {
        ImageView avatar = (ImageView) layout.findViewById(1856437);
        if (avatar == null) {
            avatar = new CircleImageView(context);
            avatar.setId(1856437);
            layout.addView(avatar);
        }

        ConstraintLayout.LayoutParams avatarParams = new ConstraintLayout.LayoutParams(ContextUtils.dpToPx(35), ContextUtils.dpToPx(35));
        avatar.setLayoutParams(avatarParams);
        GlideUtils.getRequestManager(listener.getContext().getApplicationContext()).load(finishedUser.getCoworker().getImage()).into(avatar);
        return avatar;
    }

    /**
     * Find-or-create for the name view; it keeps its existing LayoutParams, and constrainRow then
     * sets its width to follow its constraints.
     */
    private TextView createNameText(ConstraintLayout layout, Context context, Invitation finishedUser) {
        TextView userNameText = (TextView) layout.findViewById(1856438);
        if (userNameText == null) {
            userNameText = new TextView(context);
            userNameText.setId(1856438);
            layout.addView(userNameText);
        }
        userNameText.setText(finishedUser.getCoworker().getCompleteName());
        userNameText.setPadding(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
        return userNameText;
    }

    /**
     * Does nothing when the row has no spinner.
     */
    private void removeProgress(ConstraintLayout layout) {
        View progress = layout.findViewById(PROGRESS_ID);
        if (progress != null) {
            layout.removeView(progress);
        }
    }

    /**
     * Acts only when the row already has a state icon. The old spinner is removed before a new one
     * is added, so repeated taps leave a single spinner.
     */
    private void showProgress(ConstraintLayout layout) {
        ImageView finished = (ImageView) layout.findViewById(FINISHED_ID);
        if (finished != null) {
            GlideUtils.getRequestManager(listener.getContext().getApplicationContext()).load(R.drawable.ic_dots).into(finished);
            removeProgress(layout);
            ProgressBar progress = new ProgressBar(layout.getContext());
            progress.setId(PROGRESS_ID);
            layout.addView(progress);
            progress.setLayoutParams(new ConstraintLayout.LayoutParams(ContextUtils.dpToPx(30), ContextUtils.dpToPx(30)));

            constrainProgress(layout, finished, progress);
        }
    }

    /**
     * Callbacks the host supplies; getContext is called on each image load to reach the
     * application context.
     */
    public interface InvitationListener {

        void onLoadMore();

        Activity getContext();

        void onInvite(Invitation invitation);
    }

    /**
     * Fixed child ids let a recycled row find its existing views instead of adding duplicates.
     */
    private final static int FINISHED_ID = 1856439;
    private final static int PROGRESS_ID = 1856441;

    /**
     * Updates the total and rebinds everything, which refreshes the footer label and removes
     * spinners from visible rows.
     */
    public void setTotal(int total) {
        this.total = total;
        notifyDataSetChanged();
    }
}
