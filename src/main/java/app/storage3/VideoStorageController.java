package app.storage3;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util3.AppLogger;

public class VideoStorageController {

    private final Context context;

    public VideoStorageController(Context context) {
       this.context = context;
       createCacheDir();
    }

    /**
     * Crea el directorio de trabajo
     */
    private void createCacheDir() {
        // Must match the folder used by saveVideo, which assumes this constructor has already
        // created it.
        File storageDir = new File(context.getCacheDir().getPath() + "/Video");

        if(!storageDir.exists()) {
            storageDir.mkdirs();
        }
    }

    /**
     * Devuelve el directorio de videos de la app
     *
     * @return Directorio de videos
     */
    public File getMoviesDir() {
        // The app id without its hash becomes a subfolder of Movies in the app's external files
        // area.
        final String appFolderName = AppUtils.removeHash(context.getString(R.string.default_app_id));
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES + "/" + appFolderName);
    }

    /**
     * Guarda el video en local para hacer una copia
     *
     * @param name Nombre del video
     * @param uri URI del video
     * @return Archivo de video copiado
     */
    public File saveVideo(String name, Uri uri){

        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        FileOutputStream out = null;
        File videoFile = null;
        try {
            in = resolver.openInputStream(uri);

            File videoDir = new File(context.getCacheDir().getPath() + "/Video");
            File target = new File(videoDir, name);
            // The canonical-path check rejects names like "../x" that would escape the Video cache
            // folder; the trailing separator also stops a sibling such as "Video2" from matching
            // the prefix.
            if (!target.getCanonicalPath().startsWith(videoDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid video name: " + name);
            }
            // videoFile is set only after the check passes, so a rejected name returns null
            // instead of a path outside the folder.
            videoFile = target;
            // Passing false truncates an existing file of the same name instead of appending.
            out = new FileOutputStream(videoFile, false);

            byte[] buffer = new byte[1024];

            int size;
            while ((size = in.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
            out.flush();
        } catch (IOException e) {
            // Any read or write failure is logged and not rethrown; a partly written file is
            // removed and the caller gets null.
            AppLogger.logException("StorageVideoController", "write video", e);
            if (videoFile != null) {
                videoFile.delete();
                videoFile = null;
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    AppLogger.logException("StorageVideoController", "Close In", e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    AppLogger.logException("StorageVideoController", "Close out", e);
                }
            }
        }

        return videoFile;
    }

}
