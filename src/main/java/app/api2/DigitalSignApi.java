/*
 * Retrofit POST calls for digital signatures, each sending a RequestBody built by the caller and
 * returning the reply as a String.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DigitalSignApi {
    @POST("/api/digital_sign/get_signs")
    Call<String> getSigns(@Body RequestBody params);

    @POST("/api/digital_sign/verified_info_user")
    Call<String> getVerifiedInfoUser(@Body RequestBody params);

    /**
     * This one is routed under /api/ticket, not /api/digital_sign like the other three.
     */
    @POST("/api/ticket/check_sign_status")
    Call<String> checkSignStatus(@Body RequestBody params);

    @POST("/api/digital_sign/digital_sign_initialization")
    Call<String> initializeDigitalSign(@Body RequestBody params);
}
