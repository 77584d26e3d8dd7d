/*
 * Pairs a poll entry's icon resource with its vote count for PollList and PollOptionView.
 */
package poll;

public class VoteEntry {
    int iconRes;
    int votes;

    public VoteEntry(int iconRes, int votes) {
        this.iconRes = iconRes;
        this.votes = votes;
    }

    public int getVotes() {
        return votes;
    }
}
