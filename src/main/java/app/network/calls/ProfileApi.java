/*
 * Sends a JSON body to the quitRoom endpoint and returns the parsed base DTO through onProfile.
 * The input is first checked locally, and a rejection is reported synchronously as
 * BadRequestException. Otherwise the request is asynchronous. A failed status check, a parse error
 * or a connection failure each end in failureCall, and onProfile runs only on full success.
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

public abstract class ProfileApi extends ApiBase {

	public static void load(final String value, final ProfileCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// If the check fails, no network call happens.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.quitRoom(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						// Only reached when the status code passed; a parse error skips onProfile
						// and goes to the catch.
						BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
						callback.onProfile(dto);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The cause is dropped in favour of ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * Each load call ends in exactly one of onProfile or failureCall.
	 */
	public interface ProfileCallback extends BaseCallback {
		void onProfile(BaseDto dto);
	}
}
