/*
 * Operations the awards presenter needs for submitting votes, storing and reading the voted award
 * ids per user, and reading the logged-in user's data.
 */
package app.awards2;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface AwardsDataSource {

    void submitVotes(String awardId);

    void saveVote(String awardId);

    ArrayList getVotedAwards(String userId);

    void setPresenter(AwardsPresenterContract presenter);

    ResponseLogin getUserData();

}
