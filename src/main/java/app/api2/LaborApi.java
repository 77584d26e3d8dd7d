/*
 * A single Retrofit POST for the labor calendar, with the reply returned as a String.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LaborApi {
    @POST("/api/labor/get_calendar")
    Call<String> getCalendar(@Body RequestBody params);
}
