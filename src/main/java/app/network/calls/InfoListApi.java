/*
 * Loads the full info list from the getAllInfoList endpoint. It delivers a parsed ResponseInfoList
 * together with the raw response text. A local check can reject the input first, which reports
 * BadRequestException synchronously. Otherwise the call is asynchronous: the status code is
 * verified, the body is parsed, and both the DTO and the unparsed JSON are handed to onInfoList.
 */
package app.network.calls;

import com.valtevel.woworker.dto.response.ResponseInfoList;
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

public abstract class InfoListApi extends ApiBase {

	public static void load(final String value, final InfoListCallback callback) {
		app.api2.MeetingRoomApi api = HttpClients.getClient().create(app.api2.MeetingRoomApi.class);
		RequestBody jsonClient;

		// A rejected input sends no request and calls failureCall before returning.
		if (HttpClients.shouldSendSession(true, value)) {
			jsonClient = HttpClients.createJsonBody(value);
			api.getAllInfoList(jsonClient).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						ApiBase.checkResponseCode(response.code());
						ResponseInfoList dto = JsonResponseParser.parseInfoList((String) response.body());
						// The body is read twice, once for parsing and once as the raw string;
						// both uses require it to be a String.
						callback.onInfoList(dto, (String) response.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(Call call, Throwable throwable) {
					// The original throwable is replaced by ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else callback.failureCall(new BadRequestException());
	}

	/**
	 * onInfoList gets both forms so a caller can store the JSON and use the DTO at once.
	 */
	public interface InfoListCallback extends BaseCallback {
		void onInfoList(ResponseInfoList dto, String json);
	}
}
