package api.request;

import app.storage3.UploadTask;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The upload of a confidential form document: the same multipart upload, whose params carry the
 * form's guid part that marks the file confidential.
 */
public abstract class ConfidentialFileUploader {

    public static String uploadConfidentialFile(Map params, File file, String fieldName, String mimeType, UploadTask task) throws IOException {
        return FileUploader.uploadFile(params, file, fieldName, mimeType, task);
    }
}
