/*
 * Pushes optional compression settings onto a CropImageView, then saves a bitmap asynchronously to
 * a URI and reports through a UriCallback.
 */
package app.imagecrop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import app.callback4.UriCallback;

public class CropSaveBuilder {

    private CropImageView view;
    private Bitmap bitmap;
    private Bitmap.CompressFormat compressFormat;
    /**
     * -1 marks the quality as unset, because only values of 0 or more are applied. A null format
     * is likewise left unapplied.
     */
    private int compressQuality = -1;

    public CropSaveBuilder(CropImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    private void applyCompressOptions() {
        if (compressFormat != null) {
            view.setCompressFormat(compressFormat);
        }
        if (compressQuality >= 0) {
            view.setCompressQuality(compressQuality);
        }
    }

    public void save(Uri saveUri, UriCallback callback) {
        // The options are applied to the view before saveAsync starts, so the save uses them.
        applyCompressOptions();
        view.saveAsync(saveUri, bitmap, callback);
    }

}
