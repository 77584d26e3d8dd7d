package app.util3;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the address of a server image in a given size ("66x66"): an image under the server's
 * /storage/ path is asked for resized, and for icons also tinted with a colour ("#RRGGBB"),
 * through query parameters; any other address is returned unchanged.
 */
public final class ImageUrlUtils {

    private static final String STORAGE_PATH = "/storage/";

    private ImageUrlUtils() {
    }

    public static String replaceStorageUrl(String url, String size) {
        if (!isStorageUrl(url) || TextUtils.isEmpty(size)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("size", size).build().toString();
    }

    public static String replaceStorageUrlWithPath(String url, String size, String color) {
        String sized = replaceStorageUrl(url, size);
        if (!isStorageUrl(sized) || TextUtils.isEmpty(color)) {
            return sized;
        }
        return Uri.parse(sized).buildUpon().appendQueryParameter("color", color).build().toString();
    }

    public static String withSize(String url, String size) {
        return replaceStorageUrl(url, size);
    }

    public static String getResizedUrl(String url, String size) {
        return replaceStorageUrl(url, size);
    }

    private static boolean isStorageUrl(String url) {
        return url != null && url.contains(STORAGE_PATH);
    }
}
