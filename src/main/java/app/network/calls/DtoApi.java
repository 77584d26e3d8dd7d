/*
 * Sends a JSON body to the emptyRoom endpoint and returns the parsed base DTO through onDto. The
 * input is checked locally first, and a rejection is reported synchronously as
 * BadRequestException. Otherwise the request runs asynchronously. Its status code is verified
 * before the body is parsed, and any resulting HappyException or transport failure goes to
 * failureCall.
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

public abstract class DtoApi extends ApiBase {

	public static void load(final String value, final DtoCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// A failed check means no network call is made at all.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.emptyRoom(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						// Reached only when checkResponseCode did not throw; a parse error jumps
						// to the catch below without calling onDto.
						BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
						callback.onDto(dto);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// Transport errors lose their cause and arrive as ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * onDto is called at most once per load, and only on success.
	 */
	public interface DtoCallback extends BaseCallback {
		void onDto(BaseDto dto);
	}
}
