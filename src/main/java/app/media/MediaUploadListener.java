package app.media;

import app.model.UploadedMedia;

/**
 * Told by MediaUploader of each file of a batch once it is uploaded, and once when the whole batch
 * is done; onProgress gets the running upload's progress (0-100) where no progress dialog shows it.
 */
public interface MediaUploadListener {
    void onMediaUploaded(UploadedMedia result);

    void onMessageSent();

    default void onProgress(long progress) {
    }
}
