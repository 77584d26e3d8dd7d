/*
 * Posts the JSON through MainApi.updateGroup and passes the group that
 * JsonResponseParser.parseCompanyArea builds from the reply to onCompanyArea. failureCall gets a
 * BadRequestException when the session check stops the request before sending. It gets a
 * ConnectionServiceException when the call fails, and otherwise the HappyException from
 * checkResponseCode or from parsing.
 */
package api.request;

import app.api2.MainApi;
import com.valtevel.woworker.beans.CompanyArea;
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
 * Static holder for updating a group's settings; the updated group comes back parsed.
 */
public abstract class CompanyAreaRequest extends ApiBase {

    public interface CompanyAreaCallback extends BaseCallback {

        /**
         * The CompanyArea is parsed from the server's reply, not rebuilt from the JSON that was
         * sent.
         */
        void onCompanyArea(CompanyArea response);

    }

    public static void requestCompanyArea(String json, final CompanyAreaCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.updateGroup(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The throwable is dropped, so every transport error looks the same to
                            // the caller.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // Runs first, so an error status never reaches the parser and
                                // onCompanyArea is skipped.
                                checkResponseCode(apiResponse.code());
                                CompanyArea response = JsonResponseParser
                                        .parseCompanyArea((String) apiResponse.body());
                                callback.onCompanyArea(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
