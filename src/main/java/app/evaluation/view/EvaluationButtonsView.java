/*
 * Builds a row of four action buttons for one evaluation period and decides which of them show,
 * based on the evaluation type code (206, 207 or 210) and the period's state. The constructor
 * stores its inputs and then runs initView, which inflates the binding and sets labels, colours,
 * click handlers and visibility. Visibility is worked out only at that point. Each click handler
 * checks the period's data and then takes one of two paths. If something is missing, it hands a
 * bulleted message to callback.onNameClick. Otherwise it opens a DialogHelper confirm or comment
 * dialog and passes callback along, so the dialog's result goes back to the same listener.
 */
package app.evaluation.view;

import app.base.BaseActivity;

import app.binding.ButtonRowBinding2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import evaluation.EvaluationItemListener;

public class EvaluationButtonsView extends LinearLayout {

    /**
     * Cast to BaseActivity every time a dialog is shown, so this view must be created with a
     * BaseActivity, or any click that opens a dialog throws ClassCastException.
     */
    private Context context;
    private UserPeriodComplete period;
    /**
     * Compared only against 206, 207 and 210; any other value takes every else branch, so it gets
     * the blue colour, the accept labels and no visible buttons.
     */
    private int evaluationType;
    /**
     * Supplied by the caller; when true, sending and 207 acceptance are blocked with the
     * ANSWER_QUESTIONS_REQUIRED bullet instead of opening a dialog.
     */
    private boolean questionsRequired;
    private EvaluationItemListener callback;
    private ButtonRowBinding2 binding;

    public EvaluationButtonsView(Context context, UserPeriodComplete period, int type,
                                 boolean questionsRequired, EvaluationItemListener callback) {
        super(context);
        this.context = context;
        this.period = period;
        this.evaluationType = type;
        this.questionsRequired = questionsRequired;
        this.callback = callback;
        initView();
    }

    /**
     * The binding must exist before the other steps. applyColors sets the text of buttons 1, 2 and
     * 4, and updateButtonLabels sets only button3, so together they label all four.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ButtonRowBinding2.inflate(inflater, this, true);
        updateButtonLabels();
        applyColors();
        bindClicks();
        updateButtonVisibility();
    }

    /**
     * Stops at the first block that has a positive maximum score and no questions. For example,
     * "10" with 0 questions returns true, while "0" with 0 questions is skipped. Float.parseFloat
     * throws on a null or non-numeric score, and the exception is not caught here.
     */
    private boolean hasBlocksWithoutQuestions() {
        boolean hasBlockWitOutQuestions = false;
        for (PeriodBlock blocks : period.getPeriodBlocks()) {
            if (Float.parseFloat(blocks.getMaxScoreBlock()) > 0 && blocks.getBlockQuestions().size() == 0) {
                hasBlockWitOutQuestions = true;
                break;
            }
        }
        return hasBlockWitOutQuestions;
    }

    /**
     * For type 210 this shows a yes/no dialog wired to onRejectConfirmed. For every other type it
     * opens the comment input dialog in mode 3, prefilled with the evaluator comment for 207 or
     * the evaluated comment otherwise, and needsData is passed through.
     */
    private void showConfirmDialog(String title, String description, boolean needsData) {
        // Worked out before the branch, but only the comment dialog uses it.
        String comment = evaluationType == 207 ? period.getEvaluatorComment() : period.getEvaluatedComment();
        if (evaluationType == 210) {
            DialogInterface.OnClickListener listener = (dialog, which) -> onRejectConfirmed(dialog, which);
            DialogHelper.showOkCancelDialog(
                (BaseActivity) context,
                title,
                description,
                AppSession.getSessionString("YES"),
                AppSession.getSessionString("NO"),
                listener
            );
        } else {
            DialogHelper.showCommentInputDialog(
                (BaseActivity) context,
                evaluationType,
                comment,
                3,
                needsData,
                title,
                description,
                callback
            );
        }
    }

    /**
     * Reached only from the 210 branch of showConfirmDialog, which comes from the accept button.
     * It forwards code 3 with empty text and the current type, and ignores the dialog and which
     * arguments.
     */
    private void onRejectConfirmed(DialogInterface dialog, int which) {
        callback.onOpenQuestion(3, "", evaluationType);
    }

    /**
     * Scans every block without stopping early. The result is true when any block of type 2 has no
     * questions; duplicates don't change it.
     */
    private boolean hasEmptyObjectiveBlock() {
        boolean result = false;
        for (PeriodBlock block : period.getPeriodBlocks()) {
            if (block.getType() == 2 && block.getBlockQuestions().size() == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs when the user picks CONTINUE on the missing-objectives warning. It opens the same
     * mode-0, optional comment dialog that onSendClick opens directly when there is no warning.
     */
    private void onSendConfirmed(DialogInterface dialog, int which) {
        DialogHelper.showCommentInputDialog(
            (BaseActivity) context,
            evaluationType,
            period.getEvaluatorComment(),
            0,
            false,
            AppSession.getSessionString("SURE_TO_SEND_EVALUATED"),
            AppSession.getSessionString("SEND_EVALUATED_MSG"),
            callback
        );
    }

    /**
     * The four buttons are decided separately, so several can show at once. For example, with type
     * 207, askEvaluated 1 and state 3, button1 and button3 are visible and button2 is gone.
     * Button4 needs state 4 and a non-empty report URL.
     */
    private void updateButtonVisibility() {
        if (evaluationType == 207 && period.getAskEvaluated() == 1
            && (period.getState() == 1 || period.getState() == 3)) {
            binding.button1.setVisibility(View.VISIBLE);
        } else {
            binding.button1.setVisibility(View.GONE);
        }

        if (evaluationType == 206 && period.getState() == 2) {
            binding.button2.setVisibility(View.VISIBLE);
        } else if (evaluationType == 210 && period.getState() == 7) {
            binding.button2.setVisibility(View.VISIBLE);
        } else {
            binding.button2.setVisibility(View.GONE);
        }

        // For 206 in state 2 and 210 in state 7 this repeats button2's conditions, so reject and
        // accept always appear together in those cases.
        if (evaluationType == 206 && period.getState() == 2) {
            binding.button3.setVisibility(View.VISIBLE);
        } else if (evaluationType == 207 && period.getAskEvaluated() == 0 && period.getState() == 1) {
            binding.button3.setVisibility(View.VISIBLE);
        } else if (evaluationType == 207 && period.getAskEvaluated() == 1
            && (period.getState() == 2 || period.getState() == 3)) {
            binding.button3.setVisibility(View.VISIBLE);
        } else if (evaluationType == 210 && period.getState() == 7) {
            binding.button3.setVisibility(View.VISIBLE);
        } else {
            binding.button3.setVisibility(View.GONE);
        }

        if ((evaluationType == 207 || evaluationType == 210)
            && period.getState() == 4 && !TextUtils.isEmpty(period.getReportUrl())) {
            binding.button4.setVisibility(View.VISIBLE);
        } else {
            binding.button4.setVisibility(View.GONE);
        }
    }

    /**
     * Gathers the blocks whose reachExpectedValue() is false and keeps the last block of type 2 as
     * the goals block. Each gathered block whose id no question in the goals block references adds
     * a "    - title" line under the header. Example: block id 5 not reached, goals questions
     * referencing only 7, gives the header line plus "    - <title of 5>". With no type-2 block,
     * or none missing, it returns "" and the header is dropped.
     */
    private String getMissingObjectivesText() {
        ArrayList<PeriodBlock> required = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("\u2022 ").append(AppSession.getSessionString("OBJECTIVES_REQUIRED")).append("\n");

        PeriodBlock goalsBlock = null;
        for (PeriodBlock block : period.getPeriodBlocks()) {
            if (!block.reachExpectedValue()) {
                required.add(block);
            }
            if (block.getType() == 2) {
                goalsBlock = block;
            }
        }

        boolean hasMissing = false;
        if (goalsBlock != null) {
            for (PeriodBlock requiredBlock : required) {
                int idRequiredBlock = requiredBlock.getId();
                boolean isFound = hasQuestionReference(goalsBlock, idRequiredBlock);
                if (!isFound) {
                    builder.append("    - ").append(requiredBlock.getTitle()).append("\n");
                    hasMissing = true;
                }
            }
        }

        if (hasMissing) {
            String text = builder.toString();
            // Removes the trailing newline. This is safe because hasMissing means at least one
            // line was appended.
            return text.substring(0, text.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Linear search that returns as soon as one question's block reference equals id; a block with
     * no questions gives false.
     */
    private boolean hasQuestionReference(PeriodBlock block, int id) {
        boolean result = false;
        for (TalviTix question : block.getBlockQuestions()) {
            if (question.getBlockReference() == id) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Each failed check adds a bullet line ending in a newline, and getMissingObjectivesText adds
     * "" when nothing is missing. So the text is empty only when all three checks pass, and only
     * then does a dialog open.
     */
    private void onSendClick(View v) {
        StringBuilder builder = new StringBuilder();
        if (questionsRequired) {
            builder.append("\u2022 ").append(AppSession.getSessionString("ANSWER_QUESTIONS_REQUIRED")).append("\n");
        }

        if (hasBlocksWithoutQuestions()) {
            builder.append("\u2022 ").append(AppSession.getSessionString("BLOCK_WITHOUT_QUESTIONS_ERROR")).append("\n");
        }

        builder.append(getMissingObjectivesText());

        if (!TextUtils.isEmpty(builder.toString())) {
            callback.onNameClick(builder.toString());
        } else {
            // Even when validation passes, an objectives block with no questions gets a warning
            // first, and continuing leads to onSendConfirmed.
            if (hasEmptyObjectiveBlock()) {
                DialogInterface.OnClickListener listener = (dialog, which) -> onSendConfirmed(dialog, which);
                DialogHelper.showOkCancelDialog(
                    (BaseActivity) context,
                    AppSession.getSessionString("INFO"),
                    AppSession.getSessionString("FORGOT_ADD_OBJECTIVES"),
                    AppSession.getSessionString("CONTINUE"),
                    AppSession.getSessionString("CANCEL"),
                    listener
                );
            } else {
                DialogHelper.showCommentInputDialog(
                    (BaseActivity) context,
                    evaluationType,
                    period.getEvaluatorComment(),
                    0,
                    false,
                    AppSession.getSessionString("SURE_TO_SEND_EVALUATED"),
                    AppSession.getSessionString("SEND_EVALUATED_MSG"),
                    callback
                );
            }
        }
    }

    /**
     * Rejection always opens the comment dialog in mode 1 with needsData true. Type 210 prefills
     * the reviewer comment and uses the review-reject message; the other types use the evaluated
     * comment.
     */
    private void onRejectClick(View v) {
        String comment = period.getEvaluatedComment();
        String desc = AppSession.getSessionString("SEND_EVALUATOR_MSG");
        if (evaluationType == 210) {
            comment = period.getReviewerComment();
            desc = AppSession.getSessionString("REJECT_REVIEW_MSG");
        }
        DialogHelper.showCommentInputDialog(
            (BaseActivity) context,
            evaluationType,
            comment,
            1,
            true,
            AppSession.getSessionString("SURE_TO_SEND_EVALUATOR"),
            desc,
            callback
        );
    }

    /**
     * Adapts the warning dialog's listener signature so that CONTINUE resumes the accept flow with
     * the captured title, description and mandatory flag.
     */
    private void onConfirmWithObjectives(String title, String description, boolean mandatory, DialogInterface dialog, int which) {
        showConfirmDialog(title, description, mandatory);
    }

    /**
     * The title and description depend on the type and on whether the period has a reviewer. Only
     * type 207 runs the question and objective checks, so for the other types the builder stays
     * empty. mandatory becomes true only for 207 with askEvaluated 1, and it reaches
     * showConfirmDialog as needsData.
     */
    private void onAcceptClick(View v) {
        String title;
        String description;
        StringBuilder builder = new StringBuilder();
        boolean mandatory = false;
        if (evaluationType == 207) {
            title = AppSession.getSessionString(period.hasReviewer() ? "SURE_TO_REVIEW_EVALUATION" : "SURE_TO_FINISH_EVALUATION");
            if (period.getAskEvaluated() == 1) {
                description = AppSession.getSessionString(period.hasReviewer() ? "SURE_TO_REVIEW_MANDATORY" : "SURE_TO_FINISHED_MANDATORY");
                mandatory = true;
            } else {
                description = AppSession.getSessionString(period.hasReviewer() ? "SURE_TO_REVIEW" : "SURE_TO_FINISHED");
            }

            // Validaciones de preguntas SOLO PARA EVALUTOR
            if (questionsRequired) {
                builder.append("\u2022 ").append(AppSession.getSessionString("ANSWER_QUESTIONS_REQUIRED")).append("\n");
            }

            if (hasBlocksWithoutQuestions()) {
                builder.append("\u2022 ").append(AppSession.getSessionString("BLOCK_WITHOUT_QUESTIONS_ERROR")).append("\n");
            }

            // Validaciones de objetivos Evaluador
            builder.append(getMissingObjectivesText());
        } else if (evaluationType == 210) {
            title = AppSession.getSessionString("SURE_TO_ACCEPT_EVALUATION");
            description = AppSession.getSessionString("ACCEPT_REVIEW_MSG");
        } else {
            title = AppSession.getSessionString("SURE_TO_ACCEPT_EVALUATION");
            description = AppSession.getSessionString("ACCEPT_EVALUATION_MSG");
        }

        if (!TextUtils.isEmpty(builder.toString())) {
            callback.onNameClick(builder.toString());
        } else {
            if (hasEmptyObjectiveBlock()) {
                // The lambda may capture only effectively final variables, and mandatory is
                // reassigned above, so the three values are copied first.
                String finalTitle = title;
                String finalDescription = description;
                boolean finalMandatory = mandatory;
                DialogInterface.OnClickListener listener = (dialog, which) -> onConfirmWithObjectives(finalTitle, finalDescription, finalMandatory, dialog, which);
                DialogHelper.showOkCancelDialog(
                    (BaseActivity) context,
                    AppSession.getSessionString("INFO"),
                    AppSession.getSessionString("FORGOT_ADD_OBJECTIVES"),
                    AppSession.getSessionString("CONTINUE"),
                    AppSession.getSessionString("CANCEL"),
                    listener
                );
            } else {
                showConfirmDialog(title, description, mandatory);
            }
        }
    }

    /**
     * Sends the period's report URL to the listener. The button is shown only when that URL was
     * non-empty at build time.
     */
    private void onReportClick(View v) {
        callback.onDartClick(period.getReportUrl());
    }

    /**
     * Only button3's label changes. Types 206 and 210 get accept wording; every other type gets
     * send-to-review or finish wording, picked by whether the period has a reviewer.
     */
    private void updateButtonLabels() {
        if (evaluationType != 206 && evaluationType != 210) {
            if (period.hasReviewer()) {
                binding.button3.setText(AppSession.getSessionString("SEND_TO_REVIEW"));
            } else {
                binding.button3.setText(AppSession.getSessionString("SET_AS_FINISHED"));
            }
        } else {
            if (period.hasReviewer()) {
                binding.button3.setText(AppSession.getSessionString("ACCEPT_EVALUATION"));
            } else {
                binding.button3.setText(AppSession.getSessionString("ACCEPT_AND_FINISH"));
            }
        }
    }

    /**
     * Sends each button's click to its handler by position: 1 send, 2 reject, 3 accept, 4 report.
     */
    private void bindClicks() {
        binding.button1.setButtonClickListener(this::onSendClick);
        binding.button2.setButtonClickListener(this::onRejectClick);
        binding.button3.setButtonClickListener(this::onAcceptClick);
        binding.button4.setButtonClickListener(this::onReportClick);
    }

    /**
     * Type 206 gets green and every other type blue, and one colour is used for all four buttons.
     */
    private void applyColors() {
        int colorEvaluated;
        if (evaluationType == 206) {
            colorEvaluated = context.getResources().getColor(R.color.evaluation_green);
        } else {
            colorEvaluated = context.getResources().getColor(R.color.evaluation_blue);
        }
        binding.button1.setText(AppSession.getSessionString("SEND_TO_EVALUATED"));
        binding.button1.setColorButton(colorEvaluated);
        binding.button2.setText(AppSession.getSessionString("REJECT_EVALUATION"));
        binding.button2.setColorButton(colorEvaluated);
        binding.button3.setColorButton(colorEvaluated);
        binding.button4.setText(AppSession.getSessionString("VIEW_REPORT"));
        binding.button4.setColorButton(colorEvaluated);
    }
}
