/*
 * Lists, adds, fetches and starts surveys through Retrofit POSTs, each sending a RequestBody built
 * by the caller to a fixed /api/survey path and returning a Call<String>.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SurveyApi {
    @POST("/api/survey/survey_list")
    Call<String> listSurveys(@Body RequestBody params);

    @POST("/api/survey/add_survey")
    Call<String> addSurvey(@Body RequestBody params);

    @POST("/api/survey/advanced_survey")
    Call<String> getAdvancedSurvey(@Body RequestBody params);

    @POST("/api/survey/start_survey")
    Call<String> startSurvey(@Body RequestBody params);
}
