/*
 * Evaluation requests go out as Retrofit POSTs. Each sends a RequestBody built by the caller to a
 * fixed /api/evaluations path and returns a Call<String>, so the request fields and the parsing of
 * the reply live entirely in callers.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EvaluationApi {
    @POST("/api/evaluations/evaluator_evaluations")
    Call<String> getEvaluatorEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/period")
    Call<String> getPeriod(@Body RequestBody params);

    @POST("/api/evaluations/send_period")
    Call<String> sendPeriod(@Body RequestBody params);

    @POST("/api/evaluations/user_period")
    Call<String> getUserPeriod(@Body RequestBody params);

    @POST("/api/evaluations/user_evaluations")
    Call<String> getUserEvaluations(@Body RequestBody params);

    /**
     * finish_period, reject_period and cancel_period take the same parameter type, so only the
     * method chosen tells them apart. A body built for one still compiles when passed to another.
     */
    @POST("/api/evaluations/finish_period")
    Call<String> finishPeriod(@Body RequestBody params);

    @POST("/api/evaluations/update_block_questions")
    Call<String> updateBlockQuestions(@Body RequestBody params);

    @POST("/api/evaluations/update_block_responses")
    Call<String> updateBlockResponses(@Body RequestBody params);

    @POST("/api/evaluations/reviewer_evaluations")
    Call<String> getReviewerEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/preview")
    Call<String> getPreview(@Body RequestBody params);

    @POST("/api/evaluations/reject_period")
    Call<String> rejectPeriod(@Body RequestBody params);

    @POST("/api/evaluations/save_evaluator_notes")
    Call<String> saveEvaluatorNotes(@Body RequestBody params);

    @POST("/api/evaluations/cancel_period")
    Call<String> cancelPeriod(@Body RequestBody params);
}
