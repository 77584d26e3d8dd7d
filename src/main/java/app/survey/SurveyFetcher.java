/*
 * Loads a survey for a session token, parses the body into ResponseSurvey and returns the survey,
 * the raw body and the caller's title. The title is never sent; the anonymous callback captures it
 * and hands it back unchanged. A refused token gives BadRequestException at once. A HappyException
 * from the status check or parsing passes through, and a transport failure becomes
 * ConnectionServiceException.
 */
package app.survey;

import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.api2.SurveyApi;
import app.util3.JsonResponseParser;

import base.ApiBase;
import base.BaseCallback;

public abstract class SurveyFetcher extends ApiBase {

	public interface SurveyFetchCallback extends BaseCallback {

		void onSurveyLoaded(ResponseSurvey survey, String response, String title);
	}

	public static void fetchSurvey(String token, String title, final SurveyFetchCallback callback) {
		SurveyApi client = HttpClients.getClient()
				.create(SurveyApi.class);

		if (HttpClients.shouldSendSession(true, token)) {
			client.getAdvancedSurvey(HttpClients.createJsonBody(token)).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
					try {
						checkResponseCode(response.code());

						// The raw body is parsed here and also passed to the callback unparsed.
						ResponseSurvey survey = JsonResponseParser.parseSurvey((String) response.body());

						callback.onSurveyLoaded(survey, (String) response.body(), title);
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
