/*
 * Requests a wiki page by posting the given JSON and reports back asynchronously through a
 * WikiCallback. Network-level failure yields a ConnectionServiceException. A response is first
 * checked by status code and then parsed, and a HappyException raised by either step is passed to
 * failureCall. The arguments Bundle is returned to onWikiLoaded as received.
 */
package wiki;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWiki;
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

public abstract class WikiLoader extends ApiBase {
    public interface WikiCallback extends BaseCallback {
        void onWikiLoaded(ResponseWiki response, Bundle arguments, String data);
    }

    public static void loadWiki(String json, Bundle arguments, WikiCallback callback) {
        final EventsGrouper api = HttpClients.getClient().create(EventsGrouper.class);
        api.getWiki(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable throwable) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // The body String is parsed here and then also given unparsed to onWikiLoaded.
                    ResponseWiki mWiki = JsonResponseParser.parseWiki(((String)response.body()));
                    callback.onWikiLoaded(mWiki, arguments, ((String)response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
