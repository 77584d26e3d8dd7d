/*
 * Fetches a full URL through UrlApi.fetchUrl, sending the given Authorization value, and reads the
 * reply with Gson into the class the caller names. Unlike the request classes, it does no session
 * check: the call is always enqueued. A transport failure, a rejected code and malformed JSON each
 * map to their own exception for failureCall.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api2.UrlApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls an outside endpoint given by its full URL (an OpenID provider's user info) with an
 * Authorization header, and reads its JSON reply into the type asked for.
 */
public abstract class ApiClient extends ApiBase {

    public interface ApiCallback extends BaseCallback {
        void successCall(Object response);
    }

    /**
     * type decides what Gson builds; successCall gets it as an Object, so the caller must cast it
     * to that same class.
     */
    public static void requestWithAuthorization(String url, String authorization, final Class<?> type, final ApiCallback callback) {
        UrlApi api = HttpClients.getClient().create(UrlApi.class);
        api.fetchUrl(url, authorization).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // A new Gson is made for each reply; a JsonParseException here is turned into
                    // ServiceBadResponseException below.
                    callback.successCall(new Gson().fromJson((String) response.body(), type));
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (JsonParseException e) {
                    // The parser's message is dropped; callers see only the fixed text.
                    callback.failureCall(new ServiceBadResponseException("Error"));
                }
            }
        });
    }
}
