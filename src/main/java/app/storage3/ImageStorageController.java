/*
 * Stores images in the app's internal cache "Pictures" folder and in the shared Pictures
 * collection. Construction makes sure the cache folder exists. At most once per 7 days, tracked by
 * the "time_cache_files" preference, it deletes cached files whose name contains cacheSuffix and
 * that are older than 30 days. findImageUri looks up shared images by display name and optional
 * bucket. saveImageBytes reuses a found entry or inserts a new one before writing. saveBitmap
 * compresses a Bitmap into the cache folder and returns its file uri.
 */
package app.storage3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import app.document.AttachmentInfo;
import app.preferences.AppPreferences;
import app.util3.AppLogger;
import app.util3.ContextUtils;

public class ImageStorageController {

    /**
     * Only cache files whose lowercased name contains this value are aged out. For example, with
     * ".h", "img.h" qualifies and "photo.jpg" does not.
     */
    public static String cacheSuffix = ".h";
    private final Context context;

    public ImageStorageController(Context context){
        this.context = context;
        createCacheDir();
        // The folder is created first, so the cleanup lists a directory that exists.
        cleanOldCache(context);
    }

    private boolean isCacheExpired(){
        boolean expired = false;

        long timeLastCheck = AppPreferences.loadLong("time_cache_files");
        long timeNow = System.currentTimeMillis();
        long tiemeAWeekAgo = 7L * DateUtils.DAY_IN_MILLIS;
        // Compares elapsed time with a 7-day span. For example, a last sweep 8 days ago gives 8 >
        // 7, so it is expired; one 6 days ago is not.
        expired = (timeNow - timeLastCheck) > tiemeAWeekAgo;

        return expired;
    }

    private void cleanOldCache(Context context){

        if ( isCacheExpired() ){
            // This is the same folder createCacheDir makes, since DIRECTORY_PICTURES is
            // "Pictures".
            File cacheLoc = new File(context.getCacheDir().getPath() + "/Pictures");

            long now = System.currentTimeMillis();
            String[] files = cacheLoc.list();

            for (String file : files) {
                File toDelete = new File(cacheLoc.getPath(), file);
                String fileName = toDelete.getName().toLowerCase();

                if (fileName.contains(cacheSuffix)) {
                    long max = 30L * DateUtils.DAY_IN_MILLIS;
                    // Age comes from lastModified. A matching file last modified 31 days ago is
                    // deleted; one modified 29 days ago is kept.
                    if ((now - toDelete.lastModified() > max)) {
                        toDelete.delete();
                    }
                }
            }

            // The timestamp is stored after the sweep, so the next sweep waits another 7 days
            // however many files were removed.
            AppPreferences.saveLong("time_cache_files", now);
        }
    }

    private void createCacheDir(){
        File picturesDir = new File(context.getCacheDir().getPath() + "/" + Environment.DIRECTORY_PICTURES);

        if ( !picturesDir.exists() ){
            picturesDir.mkdirs();
        }
    }

    /**
     * Only creates a MediaStore row; no image bytes are written here, and the caller writes
     * through the returned uri. The display name is "scv" + name + "." + ext, and the MIME type is
     * "image/" + ext, e.g. "image/png". RELATIVE_PATH is set only from Q on. SIZE is added only if
     * a file already exists at the public Pictures path. Dates are stored in seconds.
     */
    public Uri insertImageToGallery(String name, String ext){
        long time = System.currentTimeMillis();
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String fileName = "scv" + name + "." +ext;
        String filePath = path + "/" + fileName;
        File file = new File(filePath);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + ext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        values.put(MediaStore.Images.Media.DATE_ADDED, TimeUnit.MILLISECONDS.toSeconds(time));
        values.put(MediaStore.Images.Media.DATE_MODIFIED, TimeUnit.MILLISECONDS.toSeconds(time));
        if (file.exists()) {
            values.put(MediaStore.Images.Media.SIZE, file.length());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public File getPicturesDir(){
        // The folder name is the portal_name string resource passed through AppUtils.removeHash,
        // placed under the app's external Pictures folder.
        String pictures = AppUtils.removeHash(context.getString(R.string.portal_name));
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + pictures);
    }

    public Uri getCacheUri(String fileName, String ext){
        // Accepts the extension with or without its dot, so "png" and ".png" both give "name.png".
        // An extension containing a dot anywhere is used unchanged.
        if ( !ext.contains(".") ) ext = "." + ext;
        File dir = new File(context.getCacheDir().getPath() + "/" + Environment.DIRECTORY_PICTURES);

        return Uri.fromFile(new File(dir, fileName + ext));
    }

    public File getCacheFile(String fileName){
        File dir = new File(context.getCacheDir().getPath() + "/" + Environment.DIRECTORY_PICTURES);
        // Always resolves to a ".gif" file in the cache Pictures folder, whatever the stored image
        // type.
        return new File(dir, fileName + ".gif");
    }

    /**
     * From Q on, it matches the display name "fileName.ext", also filtered by bucket when project
     * is non-empty, and returns the newest row whose file still exists, or null if none does.
     * Before Q, project is ignored and a FileProvider uri is returned only when the public file
     * exists.
     */
    public Uri findImageUri(@NonNull String fileName, @NonNull String ext, @Nullable String project){
        Uri imageUri = null;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {

            String selection = MediaStore.Images.Media.DISPLAY_NAME + " =?";
            String[] args = { fileName + "." + ext };

            String[] projection = {
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.MediaColumns._ID,
            };

            if ( !TextUtils.isEmpty( project ) ){
                selection += " AND " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?";
                args = new String[]{ fileName + "." + ext, project };
            }

            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    args,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            );

            if (cursor != null) {
                Uri uri = null;
                // The result is the newest row's uri whose file still exists
                while (cursor.moveToNext()) {
                    uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getString(1));
                    if (uri != null) {
                        AttachmentInfo attWork = AttachmentInfo.fromUri(context, uri);
                        if (attWork == null || !attWork.exists()) {
                            uri = null;
                        } else {
                            break;
                        }
                    }
                }
                // If every row's file was gone, uri is null here, so the method returns null.
                imageUri = uri;
                cursor.close();
            }
        } else {
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File file = new File(filePath, fileName + "." + ext);

            if (file.exists()) {
                imageUri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", new File(filePath, fileName + "." + ext));
            }
        }

        return imageUri;
    }

    public boolean deleteCacheImage(String fileName){
        boolean deleted = false;
        // ".jpg" is appended unless the name already contains it: "a" becomes "a.jpg", while
        // "a.png" becomes "a.png.jpg". Returns false when the file is absent.
        if ( !fileName.contains(".jpg") ) fileName+=".jpg";
        File dir = new File(context.getCacheDir().getPath() + "/" + Environment.DIRECTORY_PICTURES);

        File file = new File(dir, fileName);
        if ( file.exists() ) deleted = file.delete();

        return deleted;

    }

    public boolean saveImageBytes( @NonNull byte[] imageBytes, @NonNull  String fileName, @NonNull String ext ){
        boolean saved = false;
        OutputStream outputStream = null;
        Uri imageUri = null;

        try {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                ContentResolver contentResolver = context.getContentResolver();

                imageUri = findImageUri( fileName, ext, "Pictures");

                if ( imageUri == null ) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + "." + ext);
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                    imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }

                if ( imageUri != null ) {
                    outputStream = contentResolver.openOutputStream(imageUri);
                }
            } else {
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File file = new File(filePath, fileName + "." + ext);
                imageUri = Uri.parse(file.getAbsolutePath());

                outputStream = new FileOutputStream(file);
            }

            if (outputStream != null) {
                outputStream.write(imageBytes);
                outputStream.flush();
                saved = true;
            }
        } catch (IOException e) {
            AppLogger.logException("StorageImageController", "write image error", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                    if ( imageUri != null ) ContextUtils.scanMediaFile( imageUri, context );
                }
            } catch (IOException e) {
                AppLogger.logException("StorageImageController", "OutputStream error", e);
                saved = false;
            }
        }

        return saved;
    }

    /**
     * HEIC and HEIF extensions are replaced with ".jpg", because only PNG and JPEG are written
     * here. Any extension other than ".png" (case-insensitive) is compressed as JPEG at quality
     * 90. The file goes into the cache Pictures folder, overwriting a file of the same name. The
     * file uri is returned once the stream opens, even if compress or flush then fails; it is null
     * only if opening the stream fails.
     */
    public Uri saveBitmap(Bitmap bitmapImage, String name, String ext) {

        Uri imagePath = null;
        if( !ext.contains(".") ) {
            ext = "." + ext;
        }

        if ( ".heic".equals(ext.toLowerCase()) || ".heif".equals( ext.toLowerCase() ) ){
            ext = ".jpg";
        }

        File mypath = new File( context.getCacheDir().getPath() + "/" + Environment.DIRECTORY_PICTURES, name + ext);

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(mypath);
            imagePath = Uri.fromFile(mypath);

            if( ext.toLowerCase().equals(".png") ){
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            } else {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            }

            fileOutputStream.flush();
        } catch ( IOException ex ) {
            AppLogger.logException( "StorageImageController", "comppress image", ex);
        } finally {
            //Cerrar
            if ( fileOutputStream != null ){
                try {
                    fileOutputStream.close();
                } catch ( IOException ex ) {
                    AppLogger.logException( "StorageImageController", "outputstream close", ex);
                }
            }
        }
        return imagePath;
    }

}
