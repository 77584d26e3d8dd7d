/*
 * Helpers for views and images. show and hide toggle a view's visibility. isRotatedByExif resolves
 * a content URI to a file path through queryDataPath, reads the EXIF orientation tag, and weighs
 * it against the decoded bounds from isLandscapeImage. Failures are sent to AppLogger and yield
 * false, except CancellationException, which is rethrown so coroutine cancellation still
 * propagates.
 */
package app.util2;

import app.logging3.AppLogger;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public abstract class ImageUtils {
    private static final String queryDataPath(Context context, Uri uri) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        final String DATA_PATH = MediaStore.Images.Media.DATA;
        // The cursor is closed by try-with-resources on every path. The result is null when the
        // resolver returns no cursor or the query matches no rows; otherwise it is the DATA column
        // of the first row.
        try (final var cursor = context.getContentResolver()
                .query(uri, projection, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(DATA_PATH);
                return cursor.getString(columnIndex);
            } else {
                return null;
            }
        }
    }

    public static final void hide(View $this$hide) {
        Intrinsics.checkNotNullParameter($this$hide, "<this>");
        $this$hide.setVisibility(View.GONE);
    }

    /**
     * Returns false for a null uri or any caught failure. For ROTATE_90 and ROTATE_270 the result
     * is the negation of isLandscapeImage; for all other tags, including a missing tag that
     * defaults to NORMAL, it equals isLandscapeImage. Example: ROTATE_90 on bounds 4000 wide by
     * 3000 high gives isLandscapeImage false, so the result is true.
     */
    public static final boolean isRotatedByExif(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean withExif = false;
        if (uri != null) {
            try {
                final boolean isLandscapeImage;
                String filePath = queryDataPath(context, uri);
                ExifInterface exif = new ExifInterface(filePath);

                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_ROTATE_270 :
                        isLandscapeImage = isLandscapeImage(context, uri);
                        withExif = !isLandscapeImage;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    case ExifInterface.ORIENTATION_ROTATE_180:
                    default:
                        isLandscapeImage = isLandscapeImage(context, uri);
                        withExif = isLandscapeImage;
                }
            } catch (CancellationException e) {
                throw e;
            } catch (Exception e) {
                AppLogger.error2$default(AppLogger.INSTANCE, null, null, e, 3, null);
            }
        }
        return withExif;
    }

    private static final boolean isLandscapeImage(Context context, Uri uri) {
        boolean isLandscape = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds fills outWidth and outHeight without allocating pixel
            // memory.
            options.inJustDecodeBounds = true;
            try (final var inputStream = context.getContentResolver().openInputStream(uri)) {
                // If the stream is null, nothing is decoded and the comparison below uses the
                // options' untouched width and height.
                if (inputStream != null) {
                    BitmapFactory.decodeStream(inputStream, null, options);
                }
            }
            int width = options.outWidth;
            int height = options.outHeight;

            // True only when the decoded height is strictly greater than the width, so a square
            // 1000x1000 image gives false.
            isLandscape = height > width;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            AppLogger.error2$default(AppLogger.INSTANCE, null, null, e, 3, null);
        }
        return isLandscape;
    }

    public static final void show(View $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "<this>");
        $this$show.setVisibility(View.VISIBLE);
    }
}
