/*
 * Lists, adds and removes favourites under /api/favourites through Retrofit POSTs, each taking an
 * opaque RequestBody and returning the reply as a String.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FavouriteApi {
    @POST("/api/favourites/favourites")
    Call<String> getFavourites(@Body RequestBody params);

    @POST("/api/favourites/add_favourite")
    Call<String> addFavourite(@Body RequestBody params);

    @POST("/api/favourites/remove_favourite")
    Call<String> removeFavourite(@Body RequestBody params);
}
