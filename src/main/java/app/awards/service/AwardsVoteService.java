/*
 * Sends an authenticated sendVote request and reports the result through a VoteCallback. Without a
 * valid session, failureCall receives a BadRequestException at once and nothing is sent. Otherwise
 * the request is enqueued. A good status calls onVoted, while a rejected status is logged through
 * AppLogger and then passed to failureCall.
 */
package app.awards.service;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.AppLogger;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.AwardsApi;

import base.ApiBase;
import base.BaseCallback;

public abstract class AwardsVoteService extends ApiBase {
    /**
     * awardId is not used to build the request shown below. It is only handed back to onVoted
     * after a good status.
     */
    public static void voteAward(final String sessionToken, final String awardId, final VoteCallback callback) {
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.sendVote(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        // The failure cause is dropped, so the callback sees only a
                        // ConnectionServiceException.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The body is not read. Success depends only on checkResponseCode not
                            // throwing.
                            ApiBase.checkResponseCode(response.code());
                            callback.onVoted(awardId);
                        } catch (HappyException e) {
                            // This is the only award service in this set that logs a rejected
                            // status before reporting it. The log tag is the class name.
                            AppLogger.error("AwardsVoteService", e.getMessage(), e);
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * onVoted receives the same awardId that was passed to voteAward. Failures come through
     * BaseCallback.failureCall.
     */
    public interface VoteCallback extends BaseCallback {
        void onVoted(String awardId);
    }
}
