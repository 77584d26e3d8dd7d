/*
 * Locates the Audio subfolder of the app's external cache directory, creating it when an instance
 * is built, and derives paths inside it; every method does nothing or returns null when the
 * external cache is unavailable.
 */
package app.storage3;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class AudioDirectory {

    private final Context context;

    public AudioDirectory(Context context) {
        this.context = context;
        ensureDirectory();
    }

    /**
     * Returns early when getExternalCacheDir yields null, as it does when shared storage is not
     * available; mkdirs also creates any missing parent folders.
     */
    private void ensureDirectory() {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return;
        }
        String dirPath = cacheDir.getAbsolutePath() + "/Audio";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public File getDirectory() {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String dirPath = cacheDir.getAbsolutePath() + "/Audio";
        return new File(dirPath);
    }

    public Uri getFileUri(String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            return Uri.parse(dir.getAbsolutePath() + "/Audio/" + fileName);
        }
        return null;
    }
}
