/*
 * Binds the reaction and comment section of a post row: a title, a reaction summary, an
 * empty-state text, a load-more link and a progress bar. bind picks each view's visibility from
 * the post's flags and the permission checks of PostDetailActions, then wires clicks that call
 * back into those actions. The progress bar shown by a load-more click stays up until the next
 * bind hides it.
 */
package app.postdetail;

import app.binding.ReactionsBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ReactionsViewHolder extends RecyclerView.ViewHolder {
    CountReactionView reactionView;
    TextViewCF titleText;
    TextViewCF emptyText;
    TextViewCF loadMoreText;
    ProgressBar progressBar;


    public ReactionsViewHolder(ReactionsBinding binding) {
        super(binding.getRoot());
        this.reactionView = binding.reactionView;
        this.titleText = binding.titleText;
        this.emptyText = binding.emptyText;
        this.loadMoreText = binding.loadMoreText;
        this.progressBar = binding.progressBar;
    }

    /**
     * Clicking the reaction summary passes canLike() to the reaction view; the clicked view itself
     * is not used.
     */
    private void showReactions(PostDetailActions actions, View view) {
        this.reactionView.setReactionsText(actions.canLike());
    }

    /**
     * The spinner is shown before handing control to onCollapseClicked, and only the hide at the
     * end of bind takes it down again.
     */
    private void onLoadMoreClick(PostDetailActions actions, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
        actions.onCollapseClicked();
    }

    public void bind(ResponseWallItem item, PostDetailActions actions,
                     boolean isExpanded, boolean canAddReaction) {
        // Tagging the root with the holder lets code that has only the row view get back to this
        // holder.
        this.itemView.setTag(this);

        // Nothing of this section is shown for expanded or private items
        if (isExpanded || item.getPost().isPrivate()) {
            this.titleText.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.GONE);
            this.loadMoreText.setVisibility(View.GONE);
            this.reactionView.setVisibility(View.GONE);
            return;
        }

        this.reactionView.setVisibility(View.VISIBLE);

        this.titleText.setTextColor(AppUtils.primaryColor);

        // The title needs edit rights, comment or admin rights or at least one loaded comment, and
        // a post that is either not manually validated or already valid; e.g. canEdit true, not
        // commenter, not admin, 2 comments, manual validation not yet valid gives GONE.
        if (actions.canEdit()
                && (actions.canComment() || actions.isAdminUser()
                || item.getComments().size() > 0)
                && (!item.getPost().isManualValidation()
                    || (item.getPost().isManualValidation() && item.getPost().isValid()))
        ) {
            this.titleText.setVisibility(View.VISIBLE);
        } else {
            this.titleText.setVisibility(View.GONE);
        }

        // Without a reaction resume the reaction view builds its counts from the loaded comments
        // instead.
        if (item.getReactionsResume() == null) {
            this.reactionView.setReactionsWithComments(item.getComments(), canAddReaction);
        } else {
            this.reactionView.setReactions(item.getReactionsResume(), canAddReaction);
        }

        this.reactionView.setOnClickListener(view -> showReactions(actions, view));

        // Same rule as the title, except it needs zero loaded comments, drops the comment-count
        // alternative and also requires an unreviewed post.
        if ((item.getComments().size() == 0)
                && ((actions.canEdit() && (actions.canComment() || actions.isAdminUser())
                    && !item.getPost().isReviewed()
                    && (!item.getPost().isManualValidation()
                    || (item.getPost().isManualValidation() && item.getPost().isValid())))
        )
        ) {
            this.emptyText.setVisibility(View.VISIBLE);
        }  else {
            this.emptyText.setVisibility(View.GONE);
        }

        // When the user neither comments nor is admin, no text is set, but the visibility rule
        // above already hid the view in that case.
        if (actions.canComment() && actions.isAdminUser()) {
            this.emptyText.setText(AppSession.getSessionString("NO_COMMENTS"));
        } else if (actions.canComment()) {
            this.emptyText.setText(AppSession.getSessionString("NO_ONLY_COMMENTS"));
        } else if (actions.isAdminUser()){
            this.emptyText.setText(AppSession.getSessionString("NO_ONLY_REACTIONS"));
        }

        // More comments exist than are loaded
        if (item.getTotalComments() > item.getComments().size()) {
            // E.g. total 12 with 10 loaded shows the link; the else branch clears the listener so
            // a recycled row keeps no stale handler.
            this.loadMoreText.setVisibility(View.VISIBLE);
            this.loadMoreText.setOnClickListener(view -> this.onLoadMoreClick(actions, view));
        } else {
            this.loadMoreText.setVisibility(View.GONE);
            this.loadMoreText.setOnClickListener(null);
        }

        // Reached only past the early return, so collapsed, public rows end every bind with the
        // spinner hidden.
        this.progressBar.setVisibility(View.GONE);
    }
}
