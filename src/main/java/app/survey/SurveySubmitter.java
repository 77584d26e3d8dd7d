/*
 * Posts a survey submission and returns the parsed ResponseSendSurvey. The request body is built
 * from the token alone. A refused token gives BadRequestException at once, and a HappyException
 * from the status check or parsing passes through. A transport failure becomes
 * ConnectionServiceException.
 */
package app.survey;

import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.api2.SurveyApi;
import app.util3.JsonResponseParser;

import retrofit2.Call;
import retrofit2.Response;

import base.ApiBase;
import base.BaseCallback;

public abstract class SurveySubmitter extends ApiBase {

	public interface SurveySubmitCallback extends BaseCallback {

		void onSurveySent(ResponseSendSurvey survey);
	}

	public static void submitSurvey(String token, final SurveySubmitCallback callback) {
		SurveyApi client = HttpClients.getClient()
				.create(SurveyApi.class);

		if (HttpClients.shouldSendSession(true, token)) {
			client.addSurvey(HttpClients.createJsonBody(token)).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						checkResponseCode(response.code());

						// parseInto gets both the class and a new instance, and its result is cast
						// back to ResponseSendSurvey.
						ResponseSendSurvey dto = (ResponseSendSurvey) JsonResponseParser.parseInto(ResponseSendSurvey.class, new ResponseSendSurvey(), (String) response.body());

						callback.onSurveySent(dto);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void handleFailure(final Call call, final Throwable throwable) {
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}
}
