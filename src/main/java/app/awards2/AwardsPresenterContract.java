/*
 * Calls the awards presenter accepts, both from the fragment and from the repository, which
 * reports loading, errors and successful votes back through it.
 */
package app.awards2;

import app.rewards.AwardListener;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsPresenterContract {

    void addVote(String awardId);

    void startLoading(String m, boolean max);

    void errorService(HappyException e);

    void onAlreadyVoted(String awardId);

    void finishLoading();

    void loadAwards(AwardListener listener);

    void refreshVotes();
}
