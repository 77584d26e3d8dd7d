/*
 * Callback that receives a loaded Bitmap, or a failure through the inherited onError.
 */
package app.callback4;

import android.graphics.Bitmap;

public interface BitmapCallback extends ErrorCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
