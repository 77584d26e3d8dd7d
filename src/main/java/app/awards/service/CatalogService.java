/*
 * Fetches the catalog with getCatalog using the session's auth header, checks the status, and
 * parses the string body into a ResponseCatalog for a CatalogCallback. The caller's Bundle and the
 * raw JSON go back with the result. A failed session check calls failureCall with a
 * BadRequestException immediately, without making any request. Network failures arrive as a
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

public abstract class CatalogService extends ApiBase {
    /**
     * The request never reads extras. It is handed back unchanged to onCatalogLoaded.
     */
    public static void loadCatalog(final String sessionToken, final Bundle extras, final CatalogCallback callback) {
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.getCatalog(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // A status rejected here throws HappyException. That skips parsing and
                            // routes the exception to failureCall.
                            ApiBase.checkResponseCode(response.code());
                            // The body is assumed to be a String. Only HappyException is caught,
                            // so a ClassCastException or another runtime error from parsing does
                            // not reach the callback.
                            ResponseCatalog resp = JsonResponseParser.parseCatalog((String) response.body());
                            // The unparsed body string is passed alongside the parsed catalog.
                            callback.onCatalogLoaded(resp, extras, (String) response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface CatalogCallback extends BaseCallback {
        void onCatalogLoaded(ResponseCatalog resp, Bundle extras, String rawResponse);
    }
}
