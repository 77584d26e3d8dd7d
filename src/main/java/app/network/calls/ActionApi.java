/*
 * Posts a JSON body to the getMeetingRoomChat endpoint and reports the outcome through one of two
 * ChatBooleanApi callback interfaces, chosen by a flag. The caller's Bundle is handed back
 * unchanged. Success means the status code passed and the body parsed as a base DTO. A
 * HappyException or a transport failure goes to the failure method that matches the flag.
 */
package app.network.calls;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.chat.api.ChatBooleanApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.Call;

public abstract class ActionApi extends ApiBase {

	// The flag decides which callback type the caller passed in.
	public static void load(final String value, final Bundle b, final Boolean flag, final BaseCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// A rejected input goes to the generic failureCall from BaseCallback rather than the
		// flag-specific methods, and it does so synchronously.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.getMeetingRoomChat(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						JsonResponseParser.parseBaseDto((String) response.body());
						// The callback must match the flag: with true it must implement
						// BooleanTrueCallback, otherwise BooleanFalseCallback, or the cast throws
						// ClassCastException.
						if (flag) {
							((ChatBooleanApi.BooleanTrueCallback) callback).onSuccessTrue(b);
						} else {
							((ChatBooleanApi.BooleanFalseCallback) callback).onSuccessFalse(b);
						}
					} catch (HappyException e) {
						// A bad status code and an unparsable body both land here; the exception
						// itself is not passed on, only the Bundle.
						if (flag) {
							((ChatBooleanApi.BooleanTrueCallback) callback).onFailureTrue(b);
						} else {
							((ChatBooleanApi.BooleanFalseCallback) callback).onFailureFalse(b);
						}
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// Connection failures use the same flag-selected failure method as parse
					// errors, so the caller cannot tell the two apart.
					if (flag) {
						((ChatBooleanApi.BooleanTrueCallback) callback).onFailureTrue(b);
					} else {
						((ChatBooleanApi.BooleanFalseCallback) callback).onFailureFalse(b);
					}
				}
			});
		} else callback.failureCall(new BadRequestException());
	}
}
