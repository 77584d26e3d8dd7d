/*
 * Shows or hides a single vote button for a post row. bind sets its label and colour, then hides
 * the row unless the post passes the eligibility checks and the company area, when present, allows
 * interactive comments. A click hands the post to onStoryClicked.
 */
package app.postdetail;

import app.binding.ButtonRowBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class VoteButtonViewHolder extends RecyclerView.ViewHolder {
    ButtonView voteButton;
    LinearLayout buttonContainer;

    public VoteButtonViewHolder(ButtonRowBinding binding) {
        super(binding.getRoot());
        this.voteButton = binding.actionButton;
        this.buttonContainer = binding.container;
    }

    /**
     * Static; the post comes from the item captured when the listener was set in bind.
     */
    private static void onVoteClick(PostDetailActions actions, ResponseWallItem item, View view) {
        actions.onStoryClicked(item.getPost());
    }

    public void bind(ResponseWallItem item, PostDetailActions actions) {
        this.itemView.setTag(this);
        this.voteButton.setText(AppSession.getSessionString("VOTE_BUTTON"));
        this.voteButton.setColorButton(AppUtils.primaryColor);

        // Voting is only offered for enabled, valid, unreviewed items of category 6 or 7 not yet voted
        if (item.getPost().getDisabled() == 1
                || !item.getPost().isValid()
                || item.getPost().isReviewed()
                || (item.getPost().getCategoryType() != 6
                && item.getPost().getCategoryType() != 7)
                || item.getPost().getVoted() == 1
        ) {
            // Container, button and listener are all reset so a recycled row does not keep an
            // earlier post's button or handler.
            this.buttonContainer.setVisibility(View.GONE);
            this.voteButton.setVisibility(View.GONE);
            this.voteButton.setButtonClickListener(null);
        } else {
            CompanyArea area = actions.getCompanyArea();
            // A null area does not block voting; otherwise both interactive flags must be true,
            // e.g. comments on but interactive disabled hides the button.
            if (area != null && (!area.isInteractiveComment() || !area.isInteractiveEnabled())) {
                this.buttonContainer.setVisibility(View.GONE);
                this.voteButton.setVisibility(View.GONE);
                this.voteButton.setButtonClickListener(null);
            } else {
                this.buttonContainer.setVisibility(View.VISIBLE);
                this.voteButton.setVisibility(View.VISIBLE);
                // The lambda captures this bind's item and actions, so each rebind replaces the
                // previous post's handler.
                this.voteButton.setButtonClickListener(view -> onVoteClick(actions, item, view));
            }
        }
    }
}
