/*
 * Builds the results list for a poll: one PollOptionView per option, given the total vote count
 * and whether that option ties the highest count. buildResults runs once from the constructor. It
 * inflates the row layout, finds the top option with VotesComparator, sums the votes, then binds
 * each option in list order. showVotes is passed to every option view unchanged. A null or empty
 * option list leaves only the inflated layout.
 */
package poll.ui;

import poll.PollOptionView;

import app.binding.TextRowBinding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.Collections;
import java.util.Comparator;

public class PollResultsView extends LinearLayout {

    Context context;
    private Poll poll;
    private boolean showVotes;
    private TextRowBinding2 binding;

    public PollResultsView(Context context, Poll poll, boolean showVotes) {
        super(context);
        this.context = context;
        this.poll = poll;
        this.showVotes = showVotes;
        buildResults();
    }

    private void buildResults() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = TextRowBinding2.inflate(inflater, this, true);

        if (poll.getOptions() != null && poll.getOptions().size() > 0) {
            // Collections.max only supplies the top vote count. Every option with that count is a
            // winner, so a tie marks several rows.
            PollOptions win = Collections.max(this.poll.getOptions(), new VotesComparator());
            // The sum of all options' votes is given to every row. Example: votes 4, 7, 7 give a
            // total of 18 and two winners.
            int totalVotes = 0;
            for (PollOptions option : poll.getOptions())
                totalVotes += option.getVotes();

            for (PollOptions option : poll.getOptions()) {
                boolean isWinner = (option.getVotes() == win.getVotes());
                PollOptionView optionView = new PollOptionView(this.context);

                optionView.bindOption(option, totalVotes, isWinner, this.showVotes);

                binding.container.addView(optionView);
            }

        }
    }

    /**
     * Raw Comparator that casts both arguments to PollOptions and orders them by vote count in
     * ascending order, so max picks the highest count.
     */
    public static class VotesComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareVotes((PollOptions) arg0, (PollOptions) arg1);
        }

        public int compareVotes(PollOptions opt1, PollOptions opt2) {
            if (opt1.getVotes() < opt2.getVotes()) return -1;
            if (opt1.getVotes() == opt2.getVotes()) return 0;
            return 1;
        }
    }

}
