package app.documents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.util3.AppSession;

/**
 * Opens a document in the app the device has for it: a local copy when one is known (given, or
 * registered for its url), else the url itself.
 */
public class DocumentOpener {

    /**
     * Local copies of remote documents, by url, for the life of the process.
     */
    private static final Map<String, Uri> localCopies = new HashMap<>();

    private final Activity activity;

    public DocumentOpener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Remembers that the document at url is stored on the device at file.
     */
    public void register(String url, Uri file) {
        if (url != null && file != null) {
            synchronized (localCopies) {
                localCopies.put(url, file);
            }
        }
    }

    /**
     * Opens the registered local copy of url, or url itself (a browser for web pages).
     */
    public void open(String url) {
        Uri local;
        synchronized (localCopies) {
            local = localCopies.get(url);
        }
        if (local != null) {
            open(url, local);
        } else {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Opens uri with the type that name's extension gives, for example "report.pdf" as a PDF.
     */
    public void open(String name, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String extension = name == null ? null : AppUtils.getFileExtension(name);
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type != null) {
            intent.setDataAndType(uri, type);
        } else {
            intent.setData(uri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent);
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, AppSession.getSessionString("NO_HANDLER"), Toast.LENGTH_LONG).show();
        }
    }
}
