package app.util3;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.documentary.DocumentActionListener;
import app.storage3.DocumentStorageController;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a document from its url into the device's Downloads folder under its cache name
 * (Document.getNameCache), on a background thread. Mode 100 then opens it in the app the device
 * has for its type and tells the listener onOpenDocument; any other mode hands it to the
 * listener's onSelectDocument (which shares it). A failed download reaches the listener's
 * onFilter with the ERROR_DOWNLOAD_FILE text.
 */
public class FileDownloader {

    public static final int MODE_OPEN = 100;

    private final Activity activity;
    private final Document document;
    private final DocumentActionListener listener;
    private final int mode;

    public FileDownloader(Activity activity, Document document, DocumentActionListener listener, int mode) {
        this.activity = activity;
        this.document = document;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Before Android 10 the Downloads folder needs the storage permission: without it, it is asked
     * for and nothing is downloaded.
     */
    public void checkStorageAndDownload() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mode);
            return;
        }
        start();
    }

    public void start() {
        new Thread(() -> {
            boolean saved;
            try {
                saved = new DocumentStorageController(activity).saveToDownloads(read(document.getUrl()), document.getNameCache());
            } catch (IOException | RuntimeException e) {
                AppLogger.logException("FileDownloader", "download " + document.getUrl(), e);
                saved = false;
            }
            final boolean done = saved;
            activity.runOnUiThread(() -> finish(done));
        }).start();
    }

    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    private void finish(boolean saved) {
        if (!saved) {
            listener.onFilter(AppSession.getSessionString("ERROR_DOWNLOAD_FILE"));
        } else if (mode == MODE_OPEN) {
            open();
            listener.onOpenDocument(document);
        } else {
            listener.onSelectDocument(document);
        }
    }

    private void open() {
        Uri file = new DocumentStorageController(activity).getDownloadUri(document.getNameCache());
        if (file == null) {
            return;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(AppUtils.getFileExtension(document.getUrl()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(file, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onFilter(AppSession.getSessionString("NO_HANDLER"));
        }
    }
}
