/*
 * Implements the awards data source on top of a key-value store and a vote service. submitVotes
 * builds a request from the logged-in session and calls the service with this object as the
 * callback. onVoted and failureCall then report to the presenter set through setPresenter. Voted
 * ids are stored as one comma-separated string under a key for each user.
 */
package app.awards2;

import android.content.Context;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.awards.service.AwardsVoteService;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;

public class AwardsRepository implements AwardsDataSource, AwardsVoteService.VoteCallback {

    /**
     * Holds the presenter, not a view; it is null until setPresenter runs, and until then
     * callbacks are dropped.
     */
    private AwardsPresenterContract view;
    private final DbHelper storage;
    private Context context;

    public AwardsRepository(Context context) {
        this.context = context;
        this.storage = DbHelper.getInstance(context);
    }

    @Override
    public void submitVotes(String awardId) {

        ResponseLogin data = getUserData();

        // With no logged-in user, no request is sent and no loading is shown.
        if (data != null) {
            String request = RequestBuilder.buildVoteAwardRequest(data.getSessionId(),
                    awardId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null)
                view.startLoading(AppSession.getSessionString("LOADING"), false);

            AwardsVoteService.voteAward(request, awardId, this);
        }
    }

    @Override
    public ArrayList getVotedAwards(String userId) {

        ArrayList ids = new ArrayList();
        String cached = storage.getValue(CacheKeys.awardsKey(userId));

        // A missing key gives an empty list. The split result is copied into a new ArrayList, so
        // callers can add to it.
        if (cached != null) {
            String[] array = cached.split(",");
            ids = new ArrayList<>(Arrays.asList(array));
        }

        return ids;
    }

    @Override
    public void setPresenter(AwardsPresenterContract presenter) {
        this.view = presenter;
    }

    @Override
    public void saveVote(String ids) {

        ResponseLogin data = getUserData();

        if (data != null) {
            // Overwrites the whole stored string under the current user's key.
            storage.putValue(CacheKeys.awardsKey(data.getId()), ids);
        }
    }

    @Override
    public void failureCall(HappyException he) {

        if (view != null) {
            view.errorService(he);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onVoted(String awardId) {

        if (view != null) {
            // finishLoading runs before onAlreadyVoted, so loading ends before the voted dialog
            // opens.
            view.finishLoading();
            view.onAlreadyVoted(awardId);
        }
    }
}
