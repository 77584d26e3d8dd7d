/*
 * Callback that receives a loaded Uri, or a failure through the inherited onError.
 */
package app.callback4;

import android.net.Uri;

public interface UriCallback extends ErrorCallback {
    void onUriLoaded(Uri uri);
}
