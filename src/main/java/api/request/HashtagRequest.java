/*
 * Posts the JSON through MainApi.getHashtags and passes the ResponseHashtag built by
 * JsonResponseParser.parseHashtags to onHashtag. notifyFailure only gates errors that happen after
 * sending. When it is false, a failed call, a bad status code or an unparsable body is dropped and
 * no callback method runs. A refused session check still reaches failureCall with
 * BadRequestException, whatever notifyFailure is.
 */
package api.request;

import app.api2.MainApi;
import com.valtevel.woworker.dto.response.ResponseHashtag;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Static holder for the hashtag search; with notifyFailure false, failures after sending are dropped.
 */
public abstract class HashtagRequest extends ApiBase {

    public interface HashtagCallback extends BaseCallback {

        void onHashtag(ResponseHashtag hashtag);

    }

    public static void requestHashtag(String json, final boolean notifyFailure, final HashtagCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getHashtags(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // With notifyFailure false the caller hears nothing at all, so any
                            // loading state it set is left as it was.
                            if(notifyFailure)
                                callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A bad status throws before parsing, so onHashtag only ever gets
                                // a parsed reply.
                                checkResponseCode(apiResponse.code());
                                ResponseHashtag response = JsonResponseParser
                                        .parseHashtags((String) apiResponse.body());
                                callback.onHashtag(response);
                            } catch (HappyException e) {
                                // Status and parse errors are silenced by the same flag as
                                // transport failures.
                                if(notifyFailure)
                                    callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
