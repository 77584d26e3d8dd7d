/*
 * Fetches chat history from the getHistory endpoint. It delivers the parsed ResponseChat together
 * with the raw JSON and the caller's Bundle. Errors that occur after the request is sent go to
 * onChatError with the caller's flag echoed back. A request rejected locally goes to failureCall
 * instead.
 */
package app.network.calls;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseChat;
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

public abstract class ChatApi extends ApiBase {

	public static void load(final String value, final Bundle b, final boolean flag, final ChatCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.getHistory(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						ResponseChat dto = JsonResponseParser.parseChat((String) response.body());
						// The raw body string is passed alongside the DTO so the caller can keep
						// or reuse the unparsed JSON.
						callback.onChat(dto, b, (String) response.body());
					} catch (HappyException e) {
						// The flag is not read here; it is only returned to the caller with the
						// error.
						callback.onChatError(e, flag);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// Connection failures are wrapped in ConnectionServiceException and share
					// onChatError with status and parse errors.
					callback.onChatError(new ConnectionServiceException(), flag);
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * Implementers also need failureCall from BaseCallback, because a rejected request never
	 * reaches onChatError.
	 */
	public interface ChatCallback extends BaseCallback {
		void onChat(ResponseChat dto, Bundle b, String json);

		void onChatError(HappyException exception, boolean flag);
	}
}
