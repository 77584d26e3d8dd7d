/*
 * Posts the given JSON as a request body through the shared HTTP client and reports the result
 * asynchronously to an IndexWikiCallback. Transport failures become a ConnectionServiceException;
 * on success the status code is checked before the body is parsed, and a HappyException from
 * either step goes to failureCall. The caller's Bundle is handed back unchanged so the reply can
 * be matched to its request.
 */
package wiki;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.JsonResponseParser;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.EventsGrouper;

import base.ApiBase;
import base.BaseCallback;

public abstract class IndexWikiLoader extends ApiBase {
    public interface IndexWikiCallback extends BaseCallback {
        void onIndexWikiLoaded(ResponseIndexWiki response, Bundle arguments, String data);
    }

    public static void loadIndexWiki(String json, Bundle arguments, IndexWikiCallback callback) {
        final EventsGrouper api = HttpClients.getClient().create(EventsGrouper.class);
        api.getIndexWiki(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable throwable) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // The body is read as a String once and used twice, parsed here and passed raw
                    // to the callback next.
                    ResponseIndexWiki wikiIndex = JsonResponseParser.parseIndexWiki(((String)response.body()));
                    callback.onIndexWikiLoaded(wikiIndex, arguments, ((String)response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
