/*
 * A single Retrofit POST that logs a visit, sending a body built by the caller and returning a
 * String reply.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExternalContentApi {
    @POST("/api/external-content/log_visit")
    Call<String> logVisit(@Body RequestBody params);
}
