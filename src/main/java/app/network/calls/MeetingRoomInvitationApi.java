/*
 * Fetches invitation data from the getInvitation endpoint and delivers a parsed
 * ResponseMeetinRoomInvitation. Errors are split across two methods. A bad status code or an
 * unparsable body goes to onInvitationError. A locally rejected input or a connection failure goes
 * to failureCall. The request itself is asynchronous, while the rejection is reported
 * synchronously.
 */
package app.network.calls;

import com.valtevel.woworker.dto.response.ResponseMeetinRoomInvitation;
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

public abstract class MeetingRoomInvitationApi extends ApiBase {

	public static void load(final String value, final MeetingRoomInvitationCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// If this rejects the input, BadRequestException goes to failureCall, not
		// onInvitationError.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.getInvitation(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						// The status is checked before parsing, so an error code never reaches the
						// parser.
						ResponseMeetinRoomInvitation dto = JsonResponseParser.parseMeetingRoomInvitation((String) response.body());
						callback.onInvitation(dto);
					} catch (HappyException e) {
						// Unlike the other failure paths, response-level errors use the dedicated
						// method and keep the original exception.
						callback.onInvitationError(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// Transport failures bypass onInvitationError and arrive at failureCall as
					// ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * Implementers must handle both onInvitationError and failureCall to see every error.
	 */
	public interface MeetingRoomInvitationCallback extends BaseCallback {
		void onInvitation(ResponseMeetinRoomInvitation dto);

		void onInvitationError(HappyException e);
	}
}
