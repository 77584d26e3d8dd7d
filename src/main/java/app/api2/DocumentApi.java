/*
 * Retrofit contract for documents. All methods but uploadFile POST one opaque RequestBody to a
 * fixed /api/document path and return a Call<String>.
 */
package app.api2;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.Map;

public interface DocumentApi {
    @POST("/api/document/remove_file_upload")
    Call<String> removeFileUpload(@Body RequestBody params);

    @POST("/api/document/advanced_documents")
    Call<String> getAdvancedDocuments(@Body RequestBody params);

    @POST("/api/document/share_document")
    Call<String> shareDocument(@Body RequestBody params);

    @POST("/api/document/document_read")
    Call<String> markDocumentRead(@Body RequestBody params);

    @POST("/api/document/document_item")
    Call<String> getDocumentItem(@Body RequestBody params);

    @POST("/api/document/remove_document")
    Call<String> removeDocument(@Body RequestBody params);

    @Multipart
    @POST("/api/document/file_upload")
    Call<String> uploadFile(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part filePart);

    @POST("/api/document/add_document")
    Call<String> addDocument(@Body RequestBody params);
}
