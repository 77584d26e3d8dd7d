package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint contract for the wiki: its index, one wiki page and one record; each call posts one
 * params body and answers the JSON text. The paths are the app's own (its stub server serves them).
 */
public interface EventsGrouper {
    @POST("/api/index_wiki")
    Call<String> getIndexWiki(@Body RequestBody params);

    @POST("/api/wiki")
    Call<String> getWiki(@Body RequestBody params);

    @POST("/api/record")
    Call<String> getRecord(@Body RequestBody params);
}
