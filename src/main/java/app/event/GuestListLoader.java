/*
 * Requests invitations through EventApi.getSimpleEventInvitations with an authenticated secret key
 * and delivers the list built by parseInvitationIds to a GuestListCallback. load checks the key
 * with HttpClients.isValidRequest; a rejected key goes to failureCall with a BadRequestException
 * and nothing is sent. An accepted key becomes the request body and the call is enqueued. A
 * HappyException from the code check or from parsing, and any transport failure as a
 * ConnectionServiceException, ends at failureCall.
 */
package app.event;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EventApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import java.util.ArrayList;
import base.ApiBase;
import base.BaseCallback;

public abstract class GuestListLoader extends ApiBase {

    /**
     * The extras Bundle is not read here; it is only returned to the caller on success.
     */
    public static void load(String secretKey, Bundle extras, GuestListCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getSimpleEventInvitations(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ArrayList result = JsonResponseParser.parseInvitationIds((String) apiResponse.body());
                                // onGuests gets the parsed list, the caller's Bundle and the raw
                                // body text, which is the same text the list was parsed from.
                                callback.onGuests(result, extras, (String) apiResponse.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is dropped in favour of a fresh
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface GuestListCallback extends BaseCallback {

        void onGuests(ArrayList response, Bundle extras, String body);
    }
}
