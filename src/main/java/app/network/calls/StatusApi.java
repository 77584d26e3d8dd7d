/*
 * Sends a JSON body to the rejectInvitation endpoint and returns the parsed base DTO through
 * onStatus. A local check can reject the input, reporting BadRequestException before load returns.
 * Otherwise the request runs asynchronously. The status code is validated before the body is
 * parsed, and all errors, including connection failures, reach failureCall.
 */
package app.network.calls;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class StatusApi extends ApiBase {

	public static void load(final String value, final StatusCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// A rejection here sends nothing and calls failureCall synchronously.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.rejectInvitation(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						// Parsing follows the status check, so an error status never reaches the
						// parser; the cast requires a String body.
						BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
						callback.onStatus(dto);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The original throwable is not passed on; callers see
					// ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * onStatus receives successes only; every error goes through failureCall from BaseCallback.
	 */
	public interface StatusCallback extends BaseCallback {
		void onStatus(BaseDto dto);
	}
}
