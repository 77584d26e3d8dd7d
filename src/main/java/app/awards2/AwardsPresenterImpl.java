/*
 * Connects the awards fragment with the repository. It reads the award state and the status from
 * the fragment arguments, builds the list adapter, forwards vote requests, and passes loading,
 * errors and successful votes back to the view. Ids of votes confirmed by the service are
 * collected in memory; refreshVotes merges them with the ids cached for the user, saves the result
 * and hands it to the view.
 */
package app.awards2;

import app.rewards.AwardListener;
import app.rewards.AwardsState;
import app.rewards.CoinResult;

import android.os.Bundle;

import androidx.recyclerview.widget.ConcatAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public class AwardsPresenterImpl implements AwardsPresenterContract {

    private AwardsState awardData;
    private String status;

    /**
     * Ids voted this session; saveVote merges these with the ids already stored.
     */
    private ArrayList votedAwardIds = new ArrayList();

    private AwardsView view;
    private AwardsDataSource repository;

    public AwardsPresenterImpl(AwardsView view, Bundle args) {

        this.view = view;
        this.repository = new AwardsRepository(view.getContext());
        // The repository reports back through this presenter, so it must be registered before any
        // vote is submitted.
        this.repository.setPresenter(this);

        readArguments(args);
    }

    private void readArguments(Bundle args) {

        status = args.getString("awards_status");
        awardData = (AwardsState) args.get("award_data");
    }

    // interface ------------------------------------------------------------------------

    @Override
    public void addVote(String awardId) {

        repository.submitVotes(awardId);
    }

    @Override
    public void startLoading(String m, boolean max) {
        view.showError(m);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onAlreadyVoted(String awardId) {
        votedAwardIds.add(awardId);
        view.showVotedDialog();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void loadAwards(AwardListener listener) {

        // Without both arguments, or with no awards, no adapter is set and the list stays empty.
        if (awardData == null || status == null) return;

        List awards = awardData.getAwards();

        if (awards.isEmpty()) return;

        AwardsAdapter adapter = new AwardsAdapter(awards,
                new CoinResult(awardData.isRedeemable(), awardData.getCoin()), listener);

        SingleItemAdapter singleItemAdapter = new SingleItemAdapter();

        // The single placeholder row comes after the last award card.
        ConcatAdapter newAdapter = new ConcatAdapter(adapter, singleItemAdapter);

        view.setAwardsAdapter(newAdapter);
    }

    @Override
    public void refreshVotes() {

        String userId = repository.getUserData().getId();

        // The cached order is kept and session ids are appended without duplicates; for example,
        // cached [a, b] and session [b, c] give [a, b, c], which is stored as a,b,c.
        ArrayList ids = repository.getVotedAwards(userId);
        for (Object id : votedAwardIds) {
            if (!ids.contains(id)) ids.add(id);
        }

        String savedIds = String.join(",", ids);
        repository.saveVote(savedIds);

        view.setAwards(ids);
    }

}
