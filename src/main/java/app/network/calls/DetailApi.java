/*
 * Sends a JSON body to the sendInvitation endpoint and returns the parsed base DTO through
 * onDetail. The request first passes a local check, and a rejection is reported at once as
 * BadRequestException. Otherwise the call is asynchronous. A bad status code or body goes to
 * failureCall, and so does a connection failure.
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

public abstract class DetailApi extends ApiBase {

	public static void load(final String value, final DetailCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// On rejection nothing is sent and failureCall runs before load returns.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.sendInvitation(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						// Parsing happens only after checkResponseCode passes; the cast requires
						// the body to be a String.
						BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
						callback.onDetail(dto);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The original throwable is not forwarded; callers get
					// ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * failureCall, inherited from BaseCallback, receives every error this call produces.
	 */
	public interface DetailCallback extends BaseCallback {
		void onDetail(BaseDto dto);
	}
}
