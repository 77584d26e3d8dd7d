/*
 * Requests a list for a session token and gives the callback the parsed ArrayList, the caller's
 * extras unchanged and the raw body. When HttpClients.shouldSendSession refuses the token,
 * BadRequestException goes to the callback at once, before any request. A HappyException from the
 * status check or parsing is passed on as is. A transport failure becomes
 * ConnectionServiceException.
 */
package app.survey;

import android.os.Bundle;

import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.api2.SurveyApi;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import base.ApiBase;
import base.BaseCallback;

public abstract class RoomListLoader extends ApiBase {

	public interface RoomListCallback extends BaseCallback {

		void onListLoaded(ArrayList list, Bundle extras, String response);
	}

	public static void fetchRoomList(String token, Bundle extras, final RoomListCallback callback) {
		SurveyApi client = HttpClients.getClient()
				.create(SurveyApi.class);

		if (HttpClients.shouldSendSession(true, token)) {
			client.listSurveys(HttpClients.createJsonBody(token)).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						// Because checkResponseCode is inside the try, a HappyException it throws
						// skips parsing and reaches failureCall.
						checkResponseCode(response.code());

						ArrayList responseList = JsonResponseParser.parseStoryList((String) response.body());

						callback.onListLoaded(responseList, extras, (String) response.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(final Call call, final Throwable throwable) {
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}
}
