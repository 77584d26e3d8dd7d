package app.document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * What the device tells of a picked or stored file's Uri: its display name and whether it is
 * still there. A file:// Uri is read from the file itself, any other from its content
 * provider; a Uri that can't be read gives its last path segment as name and does not exist.
 */
public class AttachmentInfo {
    private final String name;
    private final boolean exists;

    private AttachmentInfo(String name, boolean exists) {
        this.name = name;
        this.exists = exists;
    }

    public static AttachmentInfo fromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            return new AttachmentInfo(file.getName(), file.exists());
        }
        String[] columns = {OpenableColumns.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.isNull(0) ? uri.getLastPathSegment() : cursor.getString(0);
                return new AttachmentInfo(name, true);
            }
        } catch (RuntimeException e) {
            // A revoked permission or an unknown provider: the file can't be reached.
        }
        return new AttachmentInfo(uri.getLastPathSegment(), false);
    }

    public String getName() {
        return name;
    }

    public boolean exists() {
        return exists;
    }

    /** The part of the name after its last dot, or null when the name has none. */
    public String getExtension() {
        if (name == null || name.lastIndexOf('.') == -1) {
            return null;
        }
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
