/*
 * Retrofit contract for the awards endpoints. Each method POSTs a RequestBody built by the caller
 * to one fixed /api/awards path and returns a Call whose successful reply is read as a String, so
 * callers do all the parsing.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AwardsApi {
    @POST("/api/awards/get_award_types")
    Call<String> getAwardTypes(@Body RequestBody params);

    @POST("/api/awards/get_catalog")
    Call<String> getCatalog(@Body RequestBody params);

    @POST("/api/awards/get_awards")
    Call<String> getAwards(@Body RequestBody params);

    @POST("/api/awards/list_awards_available_user")
    Call<String> listAvailableAwards(@Body RequestBody params);

    @POST("/api/awards/get_conversions")
    Call<String> getConversions(@Body RequestBody params);

    @POST("/api/awards/send_vote")
    Call<String> sendVote(@Body RequestBody params);

    @POST("/api/awards/perform_conversion")
    Call<String> performConversion(@Body RequestBody params);

    /**
     * As with every method here, the Call can run only once, so sending it again needs clone().
     */
    @POST("/api/awards/assign_award")
    Call<String> assignAward(@Body RequestBody params);
}
