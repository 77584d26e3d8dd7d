package app.media;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import app.model.UploadedMedia;
import app.storage3.UploadTask;

import com.valtevel.woworker.dto.response.ResponseUploadFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads a batch of files of one media type, one UploadTask a file, and hands each uploaded file
 * to the listener; when every file of the batch has come back, the listener is told once more.
 * A cancelled upload (all, or one file's) reports nothing.
 */
public class MediaUploader implements UploadTask.UploadListener {

    private final Activity activity;
    private final String sessionId;
    private final String versionCode;
    private final MediaUploadListener listener;
    private int pending = 0;
    /** The running tasks, each with the file (uri and extra) it uploads. */
    private final Map<UploadTask, ResponseUploadFile> running = new LinkedHashMap<>();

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
            UploadTask task = new UploadTask(activity, this, sessionId, versionCode, showProgress);
            ResponseUploadFile file = new ResponseUploadFile();
            file.setUri(uris.get(i));
            file.setLocalPath(extra);
            running.put(task, file);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris.get(i), mediaType, container, extra);
        }
    }

    /**
     * Stops every upload still running; none of them reports back.
     */
    public void cancelUpload() {
        for (UploadTask task : running.keySet()) {
            task.cancel(true);
        }
        running.clear();
        pending = 0;
    }

    /**
     * The file is dropped: its upload, if still running, stops and no longer counts for the batch.
     */
    public void removeFile(ResponseUploadFile file) {
        Iterator<Map.Entry<UploadTask, ResponseUploadFile>> it = running.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UploadTask, ResponseUploadFile> entry = it.next();
            ResponseUploadFile sent = entry.getValue();
            if (sent.getUri() != null && sent.getUri().equals(file.getUri())
                    && sent.getLocalPath() != null && sent.getLocalPath().equals(file.getLocalPath())) {
                entry.getKey().cancel(true);
                it.remove();
                pending--;
                if (pending == 0) {
                    listener.onMessageSent();
                }
                return;
            }
        }
    }

    @Override
    public void onUploadComplete(UploadedMedia result) {
        ResponseUploadFile file = result.getUploadFile();
        boolean found = false;
        Iterator<ResponseUploadFile> it = running.values().iterator();
        while (it.hasNext()) {
            ResponseUploadFile sent = it.next();
            if (sent.getUri() != null && sent.getUri().equals(file.getUri())
                    && sent.getLocalPath() != null && sent.getLocalPath().equals(file.getLocalPath())) {
                it.remove();
                found = true;
                break;
            }
        }
        // A result of an upload that was cancelled meanwhile is dropped.
        if (!found) {
            return;
        }
        listener.onMediaUploaded(result);
        pending--;
        if (pending == 0) {
            listener.onMessageSent();
        }
    }

    @Override
    public void onProgress(long progress) {
        listener.onProgress(progress);
    }
}
