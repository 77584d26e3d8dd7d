/*
 * Builds the row of edit and send buttons shown under an evaluation block and decides which of
 * them appear from the module id, the block's flags and the user's period state. The constructor
 * stores every argument before calling setupViews, because the visibility rules and click handlers
 * read those fields. Each button first asks the listener whether it holds answers. After the user
 * confirms, the button hands the block id and its question list back to the listener, which does
 * the actual update or send.
 */
package app.evaluation.block;

import app.base.BaseActivity;

import app.binding.BlockButtonsBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.evaluations.blocks.TalviTixView;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class BlockButtonsView extends LinearLayout {

    /**
     * Kept apart from getContext() for resource lookups and toasts; the dialogs cast it to
     * BaseActivity, so it must be one for the clicks to work.
     */
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private int moduleId = 0;
    /**
     * Read only when showAllowed is false; then it shows the edit button even for a block with no
     * questions.
     */
    private boolean forceShow = false;
    private boolean showAllowed = false;
    private TalviTixView listener;
    private BlockButtonsBinding binding;

    public BlockButtonsView(Context context, UserPeriodComplete userPeriod, PeriodBlock periodBlock, int moduleId, boolean forceShow, boolean showAllowed, TalviTixView listener) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.moduleId = moduleId;
        this.forceShow = forceShow;
        this.showAllowed = showAllowed;
        this.listener = listener;
        this.setupViews();
    }

    /**
     * The layout is inflated with attachToRoot true, so the binding's views become children of
     * this LinearLayout. Both buttons get the same "SAVE" session label.
     */
    private void setupViews() {
        binding = BlockButtonsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        binding.editButton.setText(AppSession.getSessionString("SAVE"));
        binding.sendButton.setText(AppSession.getSessionString("SAVE"));
        this.applyColors();
        this.setupClickListeners();
        // Visibility is set last and only once, here; later changes to the block or period are not
        // reflected unless a new view is built.
        this.updateVisibility();
    }

    private void applyColors() {
        int color = context.getResources().getColor(R.color.home_evaluaciones);
        binding.editButton.setColorButton(color);
        binding.sendButton.setColorButton(color);
    }

    /**
     * The edit button requires module 207 and canEdit == 1. It is then visible when the block has
     * at least one question, or when showAllowed is false and forceShow is true. Example: module
     * 207, canEdit 1, zero questions, showAllowed false, forceShow true gives VISIBLE; the same
     * case with showAllowed true gives GONE.
     */
    private void updateVisibility() {
        // Edit button visibility
        if (this.moduleId == 207 && this.periodBlock.getCanEdit() == 1) {
            if (this.showAllowed) {
                if (this.periodBlock.getBlockQuestions().size() > 0) {
                    binding.editButton.setVisibility(VISIBLE);
                } else {
                    binding.editButton.setVisibility(GONE);
                }
            } else {
                if (forceShow) {
                    binding.editButton.setVisibility(VISIBLE);
                } else {
                    if (this.periodBlock.getBlockQuestions().size() > 0) {
                        binding.editButton.setVisibility(VISIBLE);
                    } else {
                        binding.editButton.setVisibility(GONE);
                    }
                }
            }
        } else {
            binding.editButton.setVisibility(GONE);
        }

        // Send button visibility
        if (this.moduleId == 207 &&
            (this.userPeriod.getState() == 1 || this.userPeriod.getState() == 3)) {
            // The send button needs module 207 and period state 1 or 3, and is hidden for blocks
            // of type 2. Example: state 3, type 1 gives VISIBLE; state 2 gives GONE whatever the
            // type.
            if (this.periodBlock.getType() == 2) {
                binding.sendButton.setVisibility(GONE);
            } else {
                binding.sendButton.setVisibility(VISIBLE);
            }
        } else {
            binding.sendButton.setVisibility(GONE);
        }
    }

    /**
     * Both handlers read the fields at click time, so they see the block's current comment and
     * questions rather than the values at construction.
     */
    private void setupClickListeners() {
        binding.editButton.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without answers no dialog opens; a short toast explains there is nothing to
                // save.
                if (BlockButtonsView.this.listener.hasAnswers()) {
                    DialogHelper.showOkCancelDialog((BaseActivity) BlockButtonsView.this.context,
                            AppSession.getSessionString("EDIT"),
                            AppSession.getSessionString("SURE_CHANGE_QUESTIONS"),
                            AppSession.getSessionString("SEND"),
                            AppSession.getSessionString("CANCEL"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The which argument is not checked; the update runs whenever
                                    // DialogHelper invokes this listener.
                                    BlockButtonsView.this.listener.updateQuestions(BlockButtonsView.this.periodBlock.getId(),
                                            BlockButtonsView.this.periodBlock.getBlockQuestions());
                                }
                            });
                } else {
                    Toast.makeText(BlockButtonsView.this.context,
                            AppSession.getSessionString("NO_CHANGES_TO_SAVE"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.sendButton.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending follows one of three paths. When comments are allowed and one exists,
                // the user confirms and it is sent. When comments are allowed and none exists, the
                // comment dialog opens. When comments are not allowed, the user confirms and the
                // block's stored comment, possibly empty, is sent.
                if (BlockButtonsView.this.listener.hasAnswers()) {
                    // canComment == 1 enables the comment step; any other value skips straight to
                    // the plain confirmation below.
                    if (BlockButtonsView.this.periodBlock.getCanComment() == 1) {
                        if (!TextUtils.isEmpty(BlockButtonsView.this.periodBlock.getComment())) {
                            DialogHelper.showOkCancelDialog((BaseActivity) BlockButtonsView.this.context,
                                    AppSession.getSessionString("SAVE"),
                                    AppSession.getSessionString("SURE_TO_SEND_ANSWERS"),
                                    AppSession.getSessionString("SAVE"),
                                    AppSession.getSessionString("CANCEL"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            BlockButtonsView.this.listener.sendAnswers(BlockButtonsView.this.periodBlock.getComment(),
                                                    BlockButtonsView.this.periodBlock.getId(),
                                                    BlockButtonsView.this.periodBlock.getBlockQuestions());
                                        }
                                    });
                        } else {
                            // No comment yet: offer an optional one before sending
                            DialogHelper.showReasonInputDialog((BaseActivity) BlockButtonsView.this.context,
                                    false,
                                    BlockButtonsView.this.periodBlock.getComment(),
                                    AppSession.getSessionString("SURE_TO_SEND_ANSWERS"),
                                    AppSession.getSessionString("BLOCK_OPTIONAL_COMMENT"),
                                    AppSession.getSessionString("SAVE"),
                                    BlockButtonsView.this.listener,
                                    BlockButtonsView.this.periodBlock.getId(),
                                    BlockButtonsView.this.periodBlock.getBlockQuestions());
                        }
                    } else {
                        // Comments are not allowed here, but getComment() is still passed, so the
                        // listener receives whatever comment the block already holds.
                        DialogHelper.showOkCancelDialog((BaseActivity) BlockButtonsView.this.context,
                                AppSession.getSessionString("SAVE"),
                                AppSession.getSessionString("SURE_TO_SEND_ANSWERS"),
                                AppSession.getSessionString("SAVE"),
                                AppSession.getSessionString("CANCEL"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BlockButtonsView.this.listener.sendAnswers(BlockButtonsView.this.periodBlock.getComment(),
                                                BlockButtonsView.this.periodBlock.getId(),
                                                BlockButtonsView.this.periodBlock.getBlockQuestions());
                                    }
                                });
                    }
                } else {
                    // Shown when hasAnswers() is false, so no request is made.
                    Toast.makeText(BlockButtonsView.this.context,
                            AppSession.getSessionString("NO_ANSWERS_TO_SEND"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
