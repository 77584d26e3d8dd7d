/*
 * Shows a profile's score breakdown in a given RecyclerView using ScoreAdapter. initPresenter
 * hides the view's list and passes the activity sums of the profile's score to showScores.
 * showScores creates the adapter on its first call and only swaps the adapter's data on later
 * calls.
 */
package app.score;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.dto.response.ResponseProfile;

import profile.ProfileOptionContract;
import profile.ProfileOptionView;

import java.util.ArrayList;

public class ScorePresenter implements ProfileOptionContract {

    private final ProfileOptionView view;
    private int maxScore;
    private ResponseProfile profile;
    private RecyclerView recyclerView;

    private ScoreAdapter adapter;


    public ScorePresenter(ProfileOptionView view, RecyclerView recycler, ResponseProfile profile, int maxScore) {
        this.view = view;
        this.recyclerView = recycler;
        this.profile = profile;
        this.maxScore = maxScore;
    }

    @Override
    public void initPresenter() {
        view.setListVisible(false);
        showScores(profile.getScore().getActivitySum());
    }

    @Override
    public void addActionButton() {

    }


    /**
     * A null list leaves the recycler unchanged. The total score is read once, when the adapter is
     * created.
     */
    private void showScores(ArrayList scores) {
        if (scores == null) {
            return;
        }
        if (adapter == null) {
            adapter = new ScoreAdapter(view.getContext(), scores, profile.getScore().getTotalScore());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(scores);
        }

    }

}
