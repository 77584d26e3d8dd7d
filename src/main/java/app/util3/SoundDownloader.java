/*
 * Fetches an audio url's bytes through DownloadBytesRequest, with itself as that request's
 * callback, then writes them to the file uri that AudioDirectory gives for the url's last path
 * segment. downloadSound starts the request. onBytesDownloaded or failureCall then reports the
 * outcome to the SoundDownloadCallback, and each path through them ends in one onSuccess or
 * onError.
 */
package app.util3;

import android.content.Context;
import android.net.Uri;

import api.request.DownloadBytesRequest;

import app.storage3.AudioDirectory;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a voice message into the app's Audio folder, under the last segment of its url (the
 * name the chat bubble looks it up by), and tells the callback when the file is there.
 */
public class SoundDownloader implements DownloadBytesRequest.DownloadBytesCallback {

    public interface SoundDownloadCallback {
        void onSuccess();

        void onError(String error);
    }

    private final Context context;
    private final String audioUrl;
    private final SoundDownloadCallback callback;

    public SoundDownloader(Context context, String audioUrl, SoundDownloadCallback callback) {
        this.context = context;
        this.audioUrl = audioUrl;
        this.callback = callback;
    }

    public void downloadSound() {
        DownloadBytesRequest.execute(audioUrl, this);
    }

    @Override
    public void onBytesDownloaded(byte[] fileBytes) {
        // getName keeps only the last name part of the decoded segment, so a url ending in
        // "voice/a%2Fb.m4a" gives segment "a/b.m4a" and file name "b.m4a"; a url with no path
        // passes null instead.
        String segment = Uri.parse(audioUrl).getLastPathSegment();
        Uri fileUri = new AudioDirectory(context).getFileUri(segment == null ? null : new File(segment).getName());
        // When AudioDirectory yields no uri, nothing is written and the session's download error
        // text is reported.
        if (fileUri == null) {
            callback.onError(AppSession.getSessionString("ERROR_DOWNLOAD_FILE"));
            return;
        }
        // try-with-resources closes the stream on success and on failure; a failed write is
        // logged, reported as the same download error, and returns before onSuccess.
        try (FileOutputStream out = new FileOutputStream(new File(fileUri.toString()))) {
            out.write(fileBytes);
        } catch (IOException e) {
            AppLogger.logException("SoundDownloader", "write audio", e);
            callback.onError(AppSession.getSessionString("ERROR_DOWNLOAD_FILE"));
            return;
        }
        callback.onSuccess();
    }

    @Override
    public void failureCall(HappyException exception) {
        // The request's failure message is passed on unchanged.
        callback.onError(exception.getMessage());
    }
}
