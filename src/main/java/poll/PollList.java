/*
 * Builds a vertical list of poll result bars from vote entries. It sums all votes, finds the
 * highest count, and adds one PollOptionView per entry in list order, passing each the total and
 * whether it is most voted.
 */
package poll;

import app.binding.ContainerBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PollList extends LinearLayout {
    Context c;
    private ContainerBinding binding;

    public PollList(Context context, ArrayList<VoteEntry> votes) {
        super(context);
        c = context;
        populate(votes);
    }

    private void populate(ArrayList<VoteEntry> votesList) {
        binding = ContainerBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        // Collections.max throws NoSuchElementException on an empty list, so at least one entry is
        // required. Only the maximum's count is used, so it does not matter which tied entry it
        // returns.
        VoteEntry maxVoteOption = Collections.max(votesList, new VoteComparator());
        int totalVotes = 0;

        for (int i = 0; i < votesList.size(); i++) {
            totalVotes += votesList.get(i).votes;
        }

        for (VoteEntry vote : votesList) {
            // Every entry that ties the highest count is flagged: with counts 3, 5, 5, both fives
            // count as most voted.
            boolean isMostVoted = vote.votes == maxVoteOption.votes;
            PollOptionView option = new PollOptionView(c);
            option.bindVote(vote, vote.iconRes, totalVotes, isMostVoted);
            binding.container.addView(option);
        }
    }

    public class VoteComparator implements Comparator<VoteEntry> {
        @Override
        public int compare(VoteEntry vote1, VoteEntry vote2) {
            return compareVotes(vote1, vote2);
        }

        /**
         * Orders entries by ascending vote count, with equal counts comparing as 0.
         */
        public int compareVotes(VoteEntry vote1, VoteEntry vote2) {
            if (vote1.getVotes() < vote2.getVotes())
                return -1;
            if (vote1.getVotes() == vote2.getVotes())
                return 0;
            return 1;
        }
    }
}
