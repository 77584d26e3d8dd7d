package util;

import android.net.Uri;

/**
 * Told by FileDownloadAndOpen when a downloaded file has been saved (true, with its path as a
 * Uri) or could not be (false, null).
 */
public interface SectionItem {
    void onMediaScanned(boolean success, Uri uri);
}
