/*
 * Requests getConversions with the session's auth header, checks the status, and parses the string
 * body as a ResponseCatalog. The result goes to a CatalogDetailCallback along with the caller's
 * Bundle and the raw JSON. A failed session check calls failureCall with a BadRequestException
 * synchronously, without sending a request. A transport error becomes a
 * ConnectionServiceException.
 */
package app.awards.service;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.JsonResponseParser;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.AwardsApi;

import base.ApiBase;
import base.BaseCallback;

public abstract class CatalogDetailService extends ApiBase {
    /**
     * extras plays no part in the request. It is returned unchanged to onCatalogDetailLoaded.
     */
    public static void loadCatalogDetail(final String sessionToken, final Bundle extras, final CatalogDetailCallback callback) {
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.getConversions(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The status is checked before the parser runs, so an error body never
                            // reaches parseCatalog.
                            ApiBase.checkResponseCode(response.code());
                            // This uses the same parser as CatalogService, so both replies must
                            // have the catalog's JSON shape. Only HappyException is caught, so
                            // other runtime errors from the cast or the parser escape
                            // handleSuccess.
                            ResponseCatalog resp = JsonResponseParser.parseCatalog((String) response.body());
                            // The raw body is read again and passed along with the parsed object.
                            callback.onCatalogDetailLoaded(resp, extras, (String) response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface CatalogDetailCallback extends BaseCallback {
        void onCatalogDetailLoaded(ResponseCatalog resp, Bundle extras, String rawResponse);
    }
}
