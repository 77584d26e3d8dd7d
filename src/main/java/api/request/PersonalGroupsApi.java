/*
 * Sends the caller's JSON to MainApi.listPersonalGroups, parses the reply as
 * ResponsePersonalGroups, and returns it with the caller's Bundle and the raw body through a
 * PersonalGroupsCallback. The Bundle is never inspected; it is kept in the enqueued callback and
 * given back only on success. A refused shouldSendSession check, a connection failure, a refused
 * status or a parse error each end in failureCall.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class PersonalGroupsApi extends ApiBase {

    public PersonalGroupsApi () {

    }

    public static void fetchPersonalGroups(final String json, final Bundle extras, final PersonalGroupsCallback callback) {
        final MainApi api = HttpClients.getClient().create(MainApi.class);
        // When this returns false, failureCall runs synchronously with a BadRequestException
        // before fetchPersonalGroups returns.
        if (HttpClients.shouldSendSession(true, json)) {
            api.listPersonalGroups(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback () {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        ResponsePersonalGroups dto = JsonResponseParser.parsePersonalGroups((String) response.body());
                        // The raw body is passed alongside the DTO, so callers can keep the JSON
                        // exactly as received.
                        callback.onPersonalGroupsLoaded(dto, extras, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface PersonalGroupsCallback extends BaseCallback {

        void onPersonalGroupsLoaded(ResponsePersonalGroups dto, Bundle extras, String body);
    }
}
