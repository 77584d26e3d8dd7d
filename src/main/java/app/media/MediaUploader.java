package app.media;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import app.model.UploadedMedia;
import app.storage3.UploadTask;

import java.util.ArrayList;

/**
 * Uploads a batch of files of one media type, one UploadTask a file, and hands each uploaded file
 * to the listener; when every file of the batch has come back, the listener is told once more.
 */
public class MediaUploader implements UploadTask.UploadListener {

    private final Activity activity;
    private final String sessionId;
    private final String versionCode;
    private final MediaUploadListener listener;
    private int pending = 0;

    public MediaUploader(Activity activity, String sessionId, String versionCode, MediaUploadListener listener) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.versionCode = versionCode;
        this.listener = listener;
    }

    /**
     * Each file goes with the extra of the same index (handed back as the file's local path) and the
     * container; showProgress shows each task's progress dialog.
     */
    public void upload(ArrayList<Uri> uris, String mediaType, ArrayList<String> extras, String container, boolean showProgress) {
        pending += uris.size();
        for (int i = 0; i < uris.size(); i++) {
            String extra = (extras != null && i < extras.size()) ? extras.get(i) : "";
            new UploadTask(activity, this, sessionId, versionCode, showProgress)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris.get(i), mediaType, container, extra);
        }
    }

    @Override
    public void onUploadComplete(UploadedMedia result) {
        listener.onMediaUploaded(result);
        pending--;
        if (pending == 0) {
            listener.onMessageSent();
        }
    }

    @Override
    public void onProgress(long progress) {
    }
}
