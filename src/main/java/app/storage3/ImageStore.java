/*
 * Reads and writes cached images keyed by a hash, building a new ImageStorageController on every
 * call and always passing its cacheSuffix.
 */
package app.storage3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImageStore {

    private final Context context;

    public ImageStore(Context context) {
        this.context = context;
    }

    public Uri getImageUri(String imageHash) {
        ImageStorageController controller = new ImageStorageController(context);
        return controller.getCacheUri(imageHash, ImageStorageController.cacheSuffix);
    }

    public File getImageFile(String imageHash) {
        Uri uri = getImageUri(imageHash);
        // When the controller returns no URI, the File is built from an empty path rather than
        // being null.
        String uriString = uri != null ? uri.getPath() : "";
        return new File(uriString);
    }

    public void saveImage(String imageHash, Bitmap bitmap) {
        ImageStorageController controller = new ImageStorageController(context);
        controller.saveBitmap(bitmap, imageHash, ImageStorageController.cacheSuffix);
    }
}
