/*
 * Sends a JSON body to the joinRoom endpoint and returns the parsed base DTO with the caller's
 * Bundle through onDtoBundle. A local check can reject the input, which reports
 * BadRequestException synchronously. Otherwise the request is asynchronous, and the Bundle is held
 * by the anonymous callback until the response arrives. Errors from the status code, the parse or
 * the connection go to failureCall, and only the success path gets the Bundle back.
 */
package app.network.calls;

import android.os.Bundle;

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

public abstract class DtoBundleApi extends ApiBase {

	public static void load(final String value, final Bundle b, final DtoBundleCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// When the input is rejected, no request is sent and the Bundle is never returned.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.joinRoom(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
						// The Bundle is the same object the caller passed in, not a copy made
						// here.
						callback.onDtoBundle(dto, b);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// Connection failures are reported without the Bundle or the original
					// throwable.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * Implementers needing the Bundle on failure must keep it themselves, since failureCall does
	 * not receive it.
	 */
	public interface DtoBundleCallback extends BaseCallback {
		void onDtoBundle(BaseDto dto, Bundle b);
	}
}
