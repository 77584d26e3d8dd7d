/*
 * Four Retrofit POSTs for processes, each returning a String reply.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProcessApi {
    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's own path
     * instead of resolving them from the host root.
     */
    @POST("api/process/process_detail")
    Call<String> getProcessDetail(@Body RequestBody params);

    @POST("api/process/set_process_user")
    Call<String> setProcessUser(@Body RequestBody params);

    @POST("api/process/finish_action")
    Call<String> finishAction(@Body RequestBody params);

    @POST("api/process/processes")
    Call<String> getProcesses(@Body RequestBody params);
}
