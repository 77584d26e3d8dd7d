/*
 * Fetches any URL as a String with a per-call Authorization header, which Retrofit leaves out when
 * passed null.
 */
package app.api2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface UrlApi {
    @GET
    Call<String> fetchUrl(@Url String url, @Header("Authorization") String authorization);
}
