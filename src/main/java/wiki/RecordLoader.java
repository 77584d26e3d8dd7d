/*
 * Sends the given JSON as a request body for a record and delivers the outcome asynchronously to a
 * RecordCallback. A failed call is reported as a ConnectionServiceException, while a completed one
 * must pass checkResponseCode before its body is parsed. A HappyException from the check or the
 * parse is routed to failureCall, and the Bundle passed in travels back to onRecordLoaded as it
 * was.
 */
package wiki;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseRecord;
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

public abstract class RecordLoader extends ApiBase {
    public interface RecordCallback extends BaseCallback {
        void onRecordLoaded(ResponseRecord response, Bundle arguments, String data);
    }

    public static void loadRecord(String json, Bundle arguments, RecordCallback callback) {
        final EventsGrouper api = HttpClients.getClient().create(EventsGrouper.class);
        api.getRecord(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable throwable) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // The same String body feeds the parser and is also handed raw to the callback
                    // beside the parsed record.
                    ResponseRecord mRecord = JsonResponseParser.parseRecord(((String)response.body()));
                    callback.onRecordLoaded(mRecord, arguments, ((String)response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
