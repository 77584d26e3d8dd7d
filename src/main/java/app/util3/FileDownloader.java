package app.util3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.documentary.DocumentActionListener;
import app.network2.HttpClients;
import app.storage3.DocumentStorageController;

import com.valtevel.woworker.beans.Document;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a document in the public Downloads folder under its cache name (Document.getNameCache, the
 * name DocumentStorageController looks for) and then tells the listener to open it. Mode 100 only
 * downloads; any other mode also offers the saved file to share.
 */
public class FileDownloader {

    private final Activity activity;
    private final Document document;
    private final DocumentActionListener listener;
    private final int mode;
    private final DocumentStorageController storage;

    public FileDownloader(Activity activity, Document document, DocumentActionListener listener, int mode) {
        this.activity = activity;
        this.document = document;
        this.listener = listener;
        this.mode = mode;
        this.storage = new DocumentStorageController(activity);
    }

    /** A document already saved is handed on at once; any other is downloaded first. */
    public void checkStorageAndDownload() {
        if (storage.isInDownloads(document.getNameCache())) {
            onSaved();
        } else {
            start();
        }
    }

    public void start() {
        Request request = new Request.Builder().url(document.getUrl()).build();
        HttpClients.getClient().callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                boolean saved = response.isSuccessful() && response.body() != null
                        && storage.saveToDownloads(response.body().bytes(), document.getNameCache());
                response.close();
                activity.runOnUiThread(saved ? FileDownloader.this::onSaved : FileDownloader.this::onFailed);
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.logException("FileDownloader", "download", e);
                activity.runOnUiThread(FileDownloader.this::onFailed);
            }
        });
    }

    private void onSaved() {
        listener.onOpenDocument(document);
        Uri uri = storage.getDownloadUri(document.getNameCache());
        if (mode != 100 && uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(activity.getContentResolver().getType(uri));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, AppSession.getSessionString("DOWNLOAD_SHARE")));
        }
    }

    private void onFailed() {
        if (!activity.isFinishing()) {
            ui.dialogs.DialogHelper.showErrorDialog(activity, AppSession.getSessionString("ERROR"),
                    AppSession.getSessionString("DOC_NOT_DOWNLOADED"));
        }
    }
}
