/*
 * Posts the JSON through MainApi.getGroup and parses the reply into a CompanyArea. That group
 * goes, with the caller's unchanged bundle, to onCompanyAreaBundle. Errors are split over two
 * callback methods. A refused session check and a failed call go to failureCall, while a bad
 * status code or an unparsable body goes to onError.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;

import app.api2.MainApi;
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
 * Static holder for loading one group by its id; the group and the caller's bundle come back.
 */
public abstract class CompanyAreaBundleRequest extends ApiBase {

    public interface CompanyAreaBundleCallback extends BaseCallback {

        void onCompanyAreaBundle(CompanyArea group, Bundle extras);

        /**
         * Gets only the errors found after a reply arrives; network failures and a refused session
         * use failureCall instead.
         */
        void onError(HappyException error);

    }

    /**
     * The bundle is not part of the request; it is only passed back to onCompanyAreaBundle.
     */
    public static void requestCompanyAreaBundle(String json, final Bundle bundle, final CompanyAreaBundleCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getGroup(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A bad status throws here, before parsing, so onError gets the
                                // status error rather than a parse error.
                                checkResponseCode(apiResponse.code());
                                CompanyArea group = JsonResponseParser
                                        .parseCompanyArea((String) apiResponse.body());
                                callback.onCompanyAreaBundle(group, bundle);
                            } catch (HappyException e) {
                                // This is the only path that uses onError, so an implementation
                                // must handle both onError and failureCall to see every error.
                                callback.onError(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
