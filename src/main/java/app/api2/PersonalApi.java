/*
 * Personal-area Retrofit POSTs; all of them except downloadDocument return a Call<String>.
 */
package app.api2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalApi {
    @POST("/api/personal/document_send")
    Call<String> sendDocument(@Body RequestBody params);

    @POST("/api/personal/documents")
    Call<String> getDocuments(@Body RequestBody params);

    @POST("/api/personal/document_download")
    Call<ResponseBody> downloadDocument(@Body RequestBody params);

    @POST("/api/personal/set_code")
    Call<String> setCode(@Body RequestBody params);

    @POST("/api/personal/change_pin")
    Call<String> changePin(@Body RequestBody params);
}
