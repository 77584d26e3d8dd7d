/*
 * Shows a story's poll either as selectable options or as results, followed by a deadline or ended
 * label. init() parses the poll's end date and treats the poll as a quiz when any option is marked
 * correct. The quiz flag picks the wording of every label and dialog, and whether results show
 * votes. While the story has no vote and the end date is still ahead, the options are shown. When
 * voting is allowed, tapping one opens a confirmation whose listener passes the story id, option
 * id, quiz flag and correctness to the StoryListener. Otherwise a PollResultsView is shown.
 */
package poll.ui;

import app.base.BaseActivity;

import app.stories.StoryListener;

import app.binding.TextRowBinding2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.beans.Story;

import java.util.Date;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import ui.dialogs.DialogHelper;

public class PollView extends LinearLayout {

    Context context;
    private boolean allowVoting;
    private boolean isQuiz;
    private Story story;
    private StoryListener callback;
    private TextRowBinding2 binding;

    public PollView(Context context, Story story, StoryListener callback, boolean allowVoting) {
        super(context);
        this.context = context;
        this.story = story;
        this.callback = callback;
        this.allowVoting = allowVoting;
        init();
    }

    /**
     * Scans all options without stopping early; a single correct option is enough to treat the
     * poll as a quiz.
     */
    private boolean hasCorrectOption() {
        boolean correct = false;

        for (PollOptions option : story.getPoll().getOptions()) {
            if (option.isCorrect()) {
                correct = true;
            }
        }
        return correct;
    }

    private void onOptionClick(View view) {

        // The tag is the PollOptions set by PollOptionsView. The context is cast to BaseActivity,
        // so this view must be created with one.
        PollOptions option = (PollOptions) view.getTag();

        // The message puts the option text on a new line after the confirm text; the dialog's
        // listener calls sendVote.
        DialogHelper.showOkCancelDialog((BaseActivity) this.context, getTitleConfirm(), getMsgConfirm().concat("\n").concat(option.getText()), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialog, which) -> sendVote(option, dialog, which));
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = TextRowBinding2.inflate(inflater, this, true);

        Date deadline = DateUtils.parseDate(story.getPoll().getDate_to());
        Date now = new Date();

        // Must be set before the branch and the label, which read it through PollResultsView and
        // the text getters.
        isQuiz = hasCorrectOption();
        // Still open and not voted yet: show selectable options, otherwise the results
        if (story.getVoted() == 0 && deadline.after(now)) {
            View.OnClickListener callback = null;
            if (allowVoting)
                callback = this::onOptionClick;
            binding.container.addView(new PollOptionsView(this.context, story.getPoll(), callback));
        } else {
            // showVotes follows isQuiz, so quiz results show votes and plain poll results do not.
            binding.container.addView(new PollResultsView(this.context, story.getPoll(), isQuiz));
        }
        binding.container.setClickable(false);

        binding.label.setVisibility(View.VISIBLE);
        // Uses before(now) here but after(now) above. At the exact deadline instant the results
        // are shown, yet the deadline text is still used.
        if (deadline.before(now)) {
            binding.label.setText(getTextEnded());
        } else {
            binding.label.setText(getTextDeadline().concat(" ").concat(DateUtils.formatStringDate(story.getPoll().getDate_to(), "dd/MM/yyyy HH:mm")));
        }

    }

    private void sendVote(PollOptions option, DialogInterface dialogInterface, int which) {
        // The listener gets the story id, the option id, the quiz flag and whether the chosen
        // option is correct.
        callback.showMedia(story.getId(), option.getId(), isQuiz, option.isCorrect());
    }

    /**
     * Each text getter picks the quiz key when isQuiz is true and the poll key otherwise.
     */
    private String getMsgConfirm() {
        return isQuiz ? AppSession.getSessionString("SURE_TO_RESPOND") : AppSession.getSessionString("SURE_TO_VOTE");
    }

    private String getTextDeadline() {
        return isQuiz ? AppSession.getSessionString("QUESTION_DEADLINE") : AppSession.getSessionString("POLL_DEADLINE");
    }

    private String getTextEnded() {
        return isQuiz ? AppSession.getSessionString("QUESTION_ENDED") : AppSession.getSessionString("POLL_ENDED");
    }

    private String getTitleConfirm() {
        return isQuiz ? AppSession.getSessionString("SEND_RESPONSE") : AppSession.getSessionString("SEND_VOTE");
    }

}
