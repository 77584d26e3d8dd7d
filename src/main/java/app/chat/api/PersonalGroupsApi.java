/*
 * Lists the personal groups for a session hash through ChatApi.listChats and parses the body with
 * parseCompanyAreasGroups into a ResponsePersonalGroups. The request is enqueued only when
 * HttpClients.shouldSendSession accepts the hash; otherwise failureCall receives a
 * BadRequestException at once. A transport failure becomes a ConnectionServiceException, while a
 * bad status or unparseable body forwards the HappyException thrown by the check or parser.
 */
package app.chat.api;

import android.os.Bundle;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class PersonalGroupsApi extends ApiBase {

    public static void fetchPersonalGroups(final String sessionHash, final Bundle extras,
            final GroupsCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.listChats(HttpClients.createJsonBody(sessionHash))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call<String> call, Throwable t) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call<String> call, Response<String> response) {
                            try {
                                // onGroupsLoaded runs only if neither the status check nor parsing
                                // throws a HappyException.
                                ApiBase.checkResponseCode(response.code());
                                ResponsePersonalGroups dto =
                                        JsonResponseParser.parseCompanyAreasGroups(response.body());
                                // extras is returned unchanged, and rawJson is the body string
                                // that was just parsed.
                                callback.onGroupsLoaded(dto, extras, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface GroupsCallback extends BaseCallback {
        void onGroupsLoaded(ResponsePersonalGroups response, Bundle extras, String rawJson);
    }
}
