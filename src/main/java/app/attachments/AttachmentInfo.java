package app.attachments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.util.Locale;

/**
 * Name of a file picked or saved by the app, read from its Uri (a content:// one through the
 * ContentResolver, a file one from the disk), and whether it is still there.
 */
public class AttachmentInfo {

    private final String name;
    private final boolean exists;

    private AttachmentInfo(String name, boolean exists) {
        this.name = name;
        this.exists = exists;
    }

    /**
     * Null when the Uri is null or the provider can't be asked about it.
     */
    public static AttachmentInfo fromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new AttachmentInfo(file.getName(), file.exists());
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return new AttachmentInfo(uri.getLastPathSegment(), false);
            }
            return new AttachmentInfo(cursor.getString(0), true);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Lower case, without the dot; empty when the name has none.
     */
    public String getExtension() {
        if (name == null || name.lastIndexOf('.') < 0) {
            return "";
        }
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    public boolean exists() {
        return exists;
    }
}
