/*
 * Fetches one meeting room's details from the getMeetingRoomInfo endpoint and returns the parsed
 * MeetingRoom with the caller's Bundle. A local check can reject the input, and that rejection is
 * reported synchronously as BadRequestException. Otherwise the request is asynchronous.
 * Status-code, parse and connection errors all go to failureCall without the Bundle.
 */
package app.network.calls;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.Call;

public abstract class MeetingRoomApi extends ApiBase {

	public static void load(final String value, final Bundle b, final MeetingRoomCallback callback) {
		// The Retrofit interface must be fully qualified because this class has the same simple
		// name, MeetingRoomApi.
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// On rejection no request is sent.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.getMeetingRoomInfo(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						MeetingRoom dto = JsonResponseParser.parseMeetingRoom((String) response.body());
						// Reached only after the status check and the parse both succeed; the
						// Bundle is passed back unchanged.
						callback.onMeetingRoom(dto, b);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The throwable is dropped and ConnectionServiceException is reported instead.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * failureCall from BaseCallback handles every error case, since onMeetingRoom only receives
	 * successes.
	 */
	public interface MeetingRoomCallback extends BaseCallback {
		void onMeetingRoom(MeetingRoom dto, Bundle b);
	}
}
