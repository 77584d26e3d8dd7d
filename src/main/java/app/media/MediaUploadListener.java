package app.media;

import app.model.UploadedMedia;

/**
 * Told by MediaUploader of each file of a batch once it is uploaded, and once when the whole batch
 * is done.
 */
public interface MediaUploadListener {
    void onMediaUploaded(UploadedMedia result);

    void onMessageSent();
}
