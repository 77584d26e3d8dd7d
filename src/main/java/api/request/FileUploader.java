package api.request;

import app.api2.DocumentApi;
import app.network2.HttpClients;
import app.storage3.FileUploadBody;
import app.storage3.UploadTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Sends one file to /api/document/file_upload as multipart form data, on the calling (background)
 * thread: each entry of params becomes a form part, and the file goes under fieldName with the
 * task reporting its progress. Returns the server's answer, or "" when it sent none.
 */
public abstract class FileUploader {

    public static String uploadFile(Map params, File file, String fieldName, String mimeType, UploadTask task) throws IOException {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Object entry : params.entrySet()) {
            Map.Entry part = (Map.Entry) entry;
            Object value = part.getValue();
            parts.put(String.valueOf(part.getKey()), value instanceof RequestBody ? (RequestBody) value
                    : RequestBody.create(String.valueOf(value), MediaType.parse("multipart/form-data")));
        }
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(fieldName, file.getName(), new FileUploadBody(file, mimeType, task));
        DocumentApi api = HttpClients.getClient().create(DocumentApi.class);
        Response<String> response = api.uploadFile(parts, filePart).execute();
        return response.body() != null ? response.body() : "";
    }
}
