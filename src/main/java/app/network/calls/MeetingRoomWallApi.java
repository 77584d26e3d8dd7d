/*
 * Loads a meeting room wall from the getInfoList endpoint. It delivers the parsed
 * ResponseMeetinRoomWall with the caller's Bundle and the raw JSON. A local check can reject the
 * input, reporting BadRequestException synchronously. Otherwise the call runs asynchronously. The
 * status code is verified before parsing, and any failure goes to failureCall without the Bundle.
 */
package app.network.calls;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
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

public abstract class MeetingRoomWallApi extends ApiBase {

	public static void load(final String value, final Bundle b, final MeetingRoomWallCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// A rejected input means no request and an immediate failureCall.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.getInfoList(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						ResponseMeetinRoomWall dto = JsonResponseParser.parseMeetingRoomWall((String) response.body());
						// The body string is passed unparsed as well, so it must be a String for
						// both the parse and this cast.
						callback.onWall(dto, b, (String) response.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The original throwable is not forwarded; only ConnectionServiceException
					// reaches the callback.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * onWall is the only method that returns the Bundle, so failure handling cannot rely on it.
	 */
	public interface MeetingRoomWallCallback extends BaseCallback {
		void onWall(ResponseMeetinRoomWall dto, Bundle b, String json);
	}
}
