/*
 * Sends the start-survey request for a session token. The callback hears only of the
 * BadRequestException raised at once when HttpClients.shouldSendSession refuses the token.
 */
package app.survey;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import retrofit2.Call;
import retrofit2.Response;

import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.api2.SurveyApi;

import base.ApiBase;
import base.BaseCallback;

public abstract class SurveyDismisser extends ApiBase {

	public interface SurveyDismissCallback extends BaseCallback {}

	public static void dismissSurvey(String token, final SurveyDismissCallback callback) {
		SurveyApi client = HttpClients.getClient()
				.create(SurveyApi.class);

		if (HttpClients.shouldSendSession(true, token)) {
			// The result of this call is ignored
			client.startSurvey(HttpClients.createJsonBody(token)).enqueue(new LoggingCallback() {
				@Override
				public void handleSuccess(Call call, Response response) {
				}

				@Override
				public void handleFailure(final Call call, final Throwable throwable) {
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}
}
