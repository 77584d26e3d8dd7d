/*
 * Keeps document files in three places: the app's external Documents folder, a "Document_private"
 * folder under the external cache, and the shared Downloads collection. Every Downloads operation
 * branches on Android Q. From Q on, it queries and writes MediaStore.Downloads rows whose display
 * name is the file name or a numbered copy such as "report (2).pdf". Before Q, it works on plain
 * files in the public Downloads directory. A usual flow writes bytes with saveDocument, then
 * copyToDownloads moves that file into Downloads, reusing the row getDownloadUri finds before
 * inserting a new one.
 */
package app.storage3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.document.AttachmentInfo;
import app.util3.AppLogger;
import app.util3.ContextUtils;

public class DocumentStorageController {

    private final Context context;

    public DocumentStorageController(Context context){
        this.context = context;
        // Creating the folder here means the Documents path used by the other methods exists
        // before the first write.
        createDocumentsDir();
    }

    private void createDocumentsDir(){
        File documentsDir = new File(context.getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOCUMENTS);
        if ( !documentsDir.exists() ) documentsDir.mkdirs();
    }

    /**
     * Looks only in the app's Documents folder and returns false when the file is absent or
     * File.delete fails.
     */
    public boolean deleteDocument(@NonNull String fileName){
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(dir, fileName);
        return file.delete();
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file, which ends the recursion. The
     * result reflects only the top-level delete.
     */
    public boolean deleteRecursively(@NonNull File file) {
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f: contents) {
                deleteRecursively(f);
            }
        }
        return file.delete();
    }

    /**
     * From Q on, it removes every matching row, the exact name and its numbered copies, and
     * returns true if at least one row was deleted. Before Q, it deletes only the exact file.
     */
    public boolean deleteFromDownloads(@NonNull String fileName){
        boolean deleted = false;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){

            // Every dot gets " (%)" in front of it, so "report.pdf" becomes the LIKE pattern
            // "report (%).pdf", which also matches "report (2).pdf". Likewise "a.b.pdf" becomes "a
            // (%).b (%).pdf".
            String alterFileName = fileName.replace(".", " (%).");
            String[] selectionArgs = new String[]{fileName, alterFileName};

            String[] projection = {
                    MediaStore.Downloads.DISPLAY_NAME,
                    MediaStore.MediaColumns._ID
            };

            // The projection fixes cursor column 0 as the display name and column 1 as _ID. Rows
            // come newest first.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Downloads.DISPLAY_NAME + " =? OR " +
                            MediaStore.Downloads.DISPLAY_NAME + " LIKE ?",
                    selectionArgs,
                    MediaStore.Downloads.DATE_ADDED + " DESC"
            );

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    // LIKE also reads "_" and "%" in the name as wildcards, so only rows named as
                    // the file itself or a numbered copy of it are deleted.
                    if (!isNameOf(cursor.getString(0), fileName)) continue;

                    // Each row is deleted by its own _ID, so only the rows that passed isNameOf
                    // are removed, not everything the LIKE pattern reached.
                    int cuantos = context.getContentResolver().delete(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            MediaStore.MediaColumns._ID + " =?",
                            new String[]{cursor.getString(1)});

                    if (cuantos > 0) deleted = true;
                }

                cursor.close();
            }

        } else {
            // Before Q only the exact name is tried; numbered copies are not looked for.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(filePath, fileName);

            deleted = file.delete();
        }

        return deleted;
    }

    /**
     * True when name is fileName itself or fileName with " (n)" before each dot.
     */
    private static boolean isNameOf(String name, String fileName) {
        // The regex drops " (anything)" in front of each dot before comparing. For example,
        // "report (2).pdf" becomes "report.pdf" and matches fileName "report.pdf". A null name
        // never matches.
        return fileName.equals(name) || name != null && name.replaceAll(" \\([^)]*\\)\\.", ".").equals(fileName);
    }

    /**
     * Returns true at the first matching row whose content AttachmentInfo reports as existing. A
     * row whose file is gone is skipped, and the next, older row is tried.
     */
    public boolean isInDownloads(@NonNull String fileName){
        boolean exist = false;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
            String alterFileName = fileName.replace(".", " (%).");
            String[] selectionArgs = new String[]{fileName, alterFileName};

            String[] projection = {
                    MediaStore.Downloads.DISPLAY_NAME,
                    MediaStore.MediaColumns._ID
            };

            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Downloads.DISPLAY_NAME + " =? OR " +
                            MediaStore.Downloads.DISPLAY_NAME + " LIKE ?",
                    selectionArgs,
                    MediaStore.Downloads.DATE_ADDED + " DESC");

            if (cursor != null) {

                while (cursor.moveToNext() && !exist) {
                    if (!isNameOf(cursor.getString(0), fileName)) continue;
                    // A row's content uri is the Downloads collection uri with its _ID appended.
                    Uri fileUri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/" + cursor.getString(1));

                    if ( fileUri != null ){
                        AttachmentInfo attWork = AttachmentInfo.fromUri(context, fileUri);

                        if (attWork != null) {
                            exist = attWork.exists();
                        }
                    }
                }
                cursor.close();
            }
        } else {
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(filePath, fileName);

            exist = file.exists();
        }

        return exist;
    }

    /**
     * Returns null when the external Documents folder is unavailable or the file is missing.
     * Otherwise it returns a FileProvider uri, which needs a provider with authority package name
     * + ".provider" covering this folder, or getUriForFile throws.
     */
    public Uri getDocumentUri(@NonNull String fileName){
        Uri fileUri = null;

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        if ( dir != null ){
            File file = new File(dir, fileName);

            if ( file.exists() ){
                fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            }
        }

        return fileUri;
    }

    /**
     * This is the same folder savePrivate writes to and getPrivateCacheUri points into. It is not
     * created here; savePrivate creates it.
     */
    public File getPrivateCacheDir() {
        return new File(context.getExternalCacheDir().getAbsolutePath() + "/Document_private");
    }

    /**
     * From Q on, it returns the newest row passing isNameOf, without checking that its file still
     * exists, unlike isInDownloads. Before Q, it returns a FileProvider uri for the exact path
     * whether or not the file is there.
     */
    public Uri getDownloadUri(@NonNull String fileName) {
        Uri downloadUri = null;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){

            String alterFileName = fileName.replace(".", " (%).");
            String[] projection = {
                    MediaStore.Downloads.DISPLAY_NAME,
                    MediaStore.MediaColumns._ID
            };

            if ( context != null ) {
                Cursor cursor = context.getContentResolver().query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Downloads.DISPLAY_NAME + " =? OR " +
                                MediaStore.Downloads.DISPLAY_NAME + " LIKE ?",
                            new String[]{fileName, alterFileName},
                        MediaStore.Downloads.DATE_ADDED + " DESC");

                if (cursor != null) {

                    // The loop stops once a uri is set. Because "&" is not short-circuit,
                    // moveToNext is still called one more time before the check fails, which has
                    // no effect since the cursor is then closed.
                    while (cursor.moveToNext() & downloadUri == null) {
                        if (!isNameOf(cursor.getString(0), fileName)) continue;
                        downloadUri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/" + cursor.getString(1));
                    }
                    cursor.close();
                }
            }
        } else {
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(filePath, fileName);

            if ( context != null ) {
                downloadUri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", file);
            }
        }

        return downloadUri;
    }

    /**
     * The file need not exist; this only builds a FileProvider uri for the path savePrivate uses.
     */
    public Uri getPrivateCacheUri(@NonNull String fileName){
        File dir = new File(context.getExternalCacheDir().getAbsolutePath() + "/Document_private");
        File file = new File(dir, fileName);
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider", file);
    }

    /**
     * Moves rather than copies: the Documents file is deleted only after a Downloads stream opened
     * and the whole copy loop finished. Any exception is logged and swallowed, so the caller gets
     * no result and the source stays in place.
     */
    public void copyToDownloads(@NonNull String fileName) {
        FileInputStream fileInputStream = null;
        OutputStream outstream = null;

        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            File file = new File( dir, fileName);

            fileInputStream = new FileInputStream( file);
            String ext = AppUtils.getFileExtension( fileName );

            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                if ( context != null ) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // An existing row is written over rather than adding another entry. If the
                    // newest match is a numbered copy such as "report (1).pdf", that copy is the
                    // one overwritten.
                    Uri downloadUri = getDownloadUri( fileName );

                    if ( downloadUri == null ) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.Downloads.SIZE, file.length());

                        // A MIME type is set only for mp4, image extensions and pdf. Any other
                        // extension is inserted without MIME_TYPE, leaving MediaStore to decide.
                        if ( "mp4".equals(ext) ) {
                            contentValues.put(MediaStore.Downloads.MIME_TYPE, "video/*");
                        } else if ( AppUtils.isImageExtension(ext) ) {
                            contentValues.put(MediaStore.Downloads.MIME_TYPE, "image/*");
                        } else if ( "pdf".equals(ext) ) {
                            contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                        }
                        downloadUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    }

                    if ( downloadUri != null ) {
                        outstream = contentResolver.openOutputStream(downloadUri);
                    }
                }
            } else {
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File publickFIle = new File(filePath, fileName);

                outstream = new FileOutputStream(publickFIle);
            }

            // Copies in 1 KB chunks until read returns -1 at end of file.
            byte[] buf = new byte[1024];
            int len;

            // If no output stream could be opened, nothing is copied and the source is kept.
            if (outstream != null) {
                while ((len = fileInputStream.read(buf)) != -1) {
                    outstream.write(buf, 0, len);
                }

                //Borrar del directorio intero
                String dirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + fileName;
                new File(dirPath).delete();
            }

        } catch (Exception ex) {
            Log.e("tag", ex.getMessage());
        } finally {
            // The two streams are closed in separate try blocks, so a failure closing the input
            // does not skip flushing and closing the output.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch ( IOException ioex ) {
                    ioex.printStackTrace();
                }
            }
            if (outstream != null) {
                try {
                    outstream.flush();
                    outstream.close();
                } catch ( IOException ioex ) {
                    ioex.printStackTrace();

                }
            }
        }
    }

    /**
     * Writes the bytes to Downloads, overwriting a matching row if one exists, or else inserting a
     * row with the MIME type MimeTypeMap gives for the extension. Returns true only when the bytes
     * were written and the stream then closed without error. Any exception while opening or
     * writing leaves the result false.
     */
    public boolean saveToDownloads( byte[] fileBytes, @NonNull String fileName){
        boolean saved = false;
        OutputStream outputStream = null;
        String ext = AppUtils.getFileExtension(fileName);
        Uri downloadUri = null;

        try {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                if ( context != null ){
                    ContentResolver contentResolver = context.getContentResolver();
                    downloadUri = getDownloadUri(fileName);

                    if ( downloadUri == null ) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.Downloads.SIZE, fileBytes.length);

                        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                        if ( mime != null ){
                            contentValues.put(MediaStore.Downloads.MIME_TYPE, mime);
                        }

                        downloadUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    }

                    if ( downloadUri != null ) {
                        outputStream = contentResolver.openOutputStream(downloadUri);
                    }
                }
            } else {
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File file = new File(filePath, fileName);

                outputStream = new FileOutputStream(file);
            }

            if (fileBytes != null && outputStream != null) {
                outputStream.write(fileBytes);
                outputStream.flush();

                saved = true;
            }
        } catch (Exception exc) {
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                    // The media scan runs only after close, so the scanner sees the finished
                    // content.
                    if ( downloadUri != null ) ContextUtils.scanMediaFile(downloadUri, context);
                }
            } catch (Exception ex) {
                AppLogger.logException("StorageDocumentController", "outputstream close", ex);
                // A failed close turns an already completed write into false.
                saved = false;
            }
        }

        return saved;
    }

    /**
     * Creates the Document_private folder if needed and overwrites any file of the same name. With
     * null bytes, FileOutputStream has already created or truncated the file, and the method
     * returns false.
     */
    public boolean savePrivate(byte[] fileBytes, @NonNull String fileName) {
        boolean saved = false;

        File dir = new File(context.getExternalCacheDir().getAbsolutePath() + "/Document_private");
        if ( !dir.exists() ) dir.mkdirs();

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(dir, fileName);
            fileOutputStream = new FileOutputStream(file);

            if (fileBytes != null) {
                fileOutputStream.write(fileBytes);
                fileOutputStream.flush();

                saved = true;
            }
        } catch ( IOException exc ) {
        } finally {
            try {
                if ( fileOutputStream != null ) fileOutputStream.close();
            } catch (IOException ex) {
                AppLogger.logException("StorageDocumentController", "outstream close", ex);
                saved = false;
            }
        }

        return saved;
    }

    /**
     * Unlike the Downloads methods, it lets IOException reach the caller. An existing file of the
     * same name is overwritten.
     */
    public void saveDocument(@NonNull byte[] fileBytes, @NonNull String fileName) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        File file = new File(dir, fileName);
        FileOutputStream fileOutputStream =
                new FileOutputStream(file);

        try {
            fileOutputStream.write(fileBytes);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
        // This is reached only when the write, flush and first close all succeeded, since any
        // exception before it propagates.
        ServerExperiments.resetInstance(context);
        try {
            fileOutputStream.close();
        } catch (IOException ex){
        }

    }
}
