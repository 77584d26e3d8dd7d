/*
 * Sends a JSON body to the changeDoor endpoint and reports only failures to an AckCallback. A
 * local check on the input can reject the request before anything is sent. Otherwise the call runs
 * asynchronously, and its response is validated by status code and then parsed as a base DTO.
 */
package app.network.calls;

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

public abstract class AckApi extends ApiBase {

	public static void load(final String value, final AckCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// When this check fails, no request is made and the BadRequestException reaches the
		// callback synchronously, before load returns.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.changeDoor(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						// The status code is checked before the body is parsed, so an error code
						// is reported without parsing; the cast requires the body to be a String.
						ApiBase.checkResponseCode(response.code());
						// Only errors are reported; success has no callback.
						JsonResponseParser.parseBaseDto((String) response.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The throwable is not forwarded, so the callback only ever sees a
					// ConnectionServiceException on this path.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	public interface AckCallback extends BaseCallback {
	}
}
