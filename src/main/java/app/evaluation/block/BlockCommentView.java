/*
 * Shows a block's comment text and date in a comment layout with its avatar, menu, author and
 * action areas hidden. When the module, the block's comment flag, the period state and the result
 * date window all allow it, tapping the comment opens an input dialog prefilled with the shown
 * text. The listener, block id and questions go to that dialog for it to act on.
 */
package app.evaluation.block;

import app.base.BaseActivity;

import app.binding.BlockCommentBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.evaluations.blocks.TalviTixView;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import ui.dialogs.DialogHelper;

public class BlockCommentView extends LinearLayout {

    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private int moduleId = 0;
    private TalviTixView listener;
    private BlockCommentBinding binding;

    public BlockCommentView(Context context, UserPeriodComplete userPeriod, PeriodBlock periodBlock, int moduleId, TalviTixView listener) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.moduleId = moduleId;
        this.listener = listener;
        this.setupViews();
    }

    /**
     * The date is rendered as day-month-year with hours and minutes.
     */
    private void setupViews() {
        binding = BlockCommentBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        binding.avatarView.setVisibility(View.GONE);
        binding.menuView.setVisibility(View.GONE);
        binding.authorView.setVisibility(View.GONE);
        binding.actionsView.setVisibility(View.GONE);
        binding.titleText.setText(AppSession.getSessionString("BLOCK_COMMENTS"));
        binding.commentText.setText(this.periodBlock.getComment());
        binding.dateText.setText(DateUtils.formatStringDate(this.periodBlock.getCommentDate(), "dd-MM-yyyy HH:mm"));
        // The comment is editable only while the result period is open
        if (this.moduleId == 207 &&
            this.periodBlock.getCanComment() == 1 &&
            DateUtils.isNowBetween(this.userPeriod.getDateStartResultDate(), this.userPeriod.getDateFinishResultDate()) &&
            (this.userPeriod.getState() == 1 || this.userPeriod.getState() == 3)) {
            // Without this listener the container is inert. Example: a period in state 2, or a
            // date outside the result window, leaves the comment read-only.
            binding.commentContainer.setOnClickListener(view -> BlockCommentView.this.openEditDialog(view));
        }
    }

    /**
     * Prefills from the text currently displayed rather than from periodBlock. Passes true where
     * the send button passes false, and uses the "EDIT" label for both the title and the action.
     */
    private void openEditDialog(View view) {
        DialogHelper.showReasonInputDialog((BaseActivity) this.context,
                true,
                binding.commentText.getText().toString(),
                AppSession.getSessionString("EDIT"),
                AppSession.getSessionString("BLOCK_OPTIONAL_COMMENT"),
                AppSession.getSessionString("EDIT"),
                this.listener,
                this.periodBlock.getId(),
                this.periodBlock.getBlockQuestions());
    }
}
