/*
 * Moves files out of a legacy folder on external storage, named by a string resource, into newer
 * locations and then removes the old folders. All of the work runs inside the constructor in a
 * fixed order: Pictures is renamed to PicturesMigration, migrateDirectory walks the tree, and
 * cleanupOldFolders runs last. For each file, migrateDirectory picks a destination from its parent
 * folder's name, deletes the original on success, and otherwise clears that category's flag, which
 * cleanupOldFolders then reads.
 */
package app.storage3;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import app.util3.AppLogger;
import app.util3.ContextUtils;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import app.document.AttachmentInfo;

public class StorageMigration {

    private final Context context;
    private String folderName;
    private String storagePath;
    /**
     * Each category flag starts true and is set false as soon as any one of its files fails to
     * move; nothing sets it back to true.
     */
    private boolean documentsOk = true;
    private boolean audioOk = true;
    private boolean cameraOk = true;
    private boolean imagesOk = true;
    private boolean videoOk = true;

    /**
     * It is compared case-sensitively with the last dot suffix of a Camera file, so "clip.mp4"
     * counts as video but "clip.MP4" does not.
     */
    public static String VIDEO_EXTENSION = ".mp4";

    public StorageMigration(Context context) {
        this.context = context;
        // Every '#' is removed, e.g. "#Files#" becomes "Files"; the stripped name is also matched
        // against parent folder names in migrateDirectory.
        this.folderName = stripHash(context.getResources().getString(R.string.storage_folder));
        this.storagePath = Environment.getExternalStorageDirectory() + File.separator + folderName;
        File storageDir = new File(storagePath);

        // The rename must come before the walk, because migrateDirectory recognises images only
        // under PicturesMigration; files left in a folder named Pictures match no branch and stay
        // where they are.
        renameLegacyPictures();
        migrateDirectory(storageDir);
        cleanupOldFolders();
    }

    private String stripHash(String input) {
        return input.replace("#", "");
    }


    private boolean copyFile(File sourceFile, File destFile) {

        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            inStream = new FileInputStream(sourceFile);
            outStream = new FileOutputStream(destFile);
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();
            // The whole source is copied in one channel transfer starting at position 0; an
            // existing destination is truncated when opened, and any IOException yields false.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            return true;
        } catch (IOException error) {
            return false;
        } finally {
            // Each close sits in its own try, so a failure closing one channel or stream does not
            // skip closing the rest; close errors are ignored.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
            } catch (IOException error) {
            }
            try {
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException error) {
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException error) {
            }
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException error) {
            }
        }
    }

    private boolean copyRecursive(String inFile, String outFile) {
        try {

            File file = new File(inFile);
            // The copy keeps the source name under outFile, e.g. /old/Audio/a.m4a copied into
            // /cache/Audio becomes /cache/Audio/a.m4a.
            File newFile = new File(outFile, file.getName());

            if (file.isDirectory()) {
                String files[] = file.list();
                // A directory reports true whatever its children's copies returned; if list()
                // yields null, the exception is caught below and logged, giving false.
                for (String f : files) {
                    copyRecursive(new File(file, f).getPath(), newFile.getPath());
                }
                return true;
            } else {
                return copyFile(file, newFile);
            }
        } catch (Exception error) {
            AppLogger.logException("StorageDirectoryMigration", "copy file", error);
        }
        return false;
    }

    private boolean deleteRecursive(File f) {
        // Children are deleted first, so each directory is already empty when its own delete runs;
        // only the top-level delete result is returned.
        File files[] = f.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursive(child);
            }
        }

        return f.delete();
    }

    private boolean deleteFile(File file) {
        return file.delete();
    }

    private void cleanupOldFolders() {
        // Recursive deletion removes a folder only when every file in its category moved, so
        // files that failed to move are kept.
        if (audioOk) deleteRecursive(new File(storagePath + File.separator + "Audio"));
        if (cameraOk) deleteRecursive(new File(storagePath + File.separator + "Camera"));
        if (documentsOk) deleteRecursive(new File(storagePath + File.separator + "Documents"));
        if (imagesOk) deleteRecursive(new File(storagePath + File.separator + "PicturesMigration"));
        if (videoOk) deleteRecursive(new File(storagePath + File.separator + "Video"));
        // The legacy root, together with anything else still inside it, is deleted only when all
        // five category flags are still true.
        if (audioOk && cameraOk && documentsOk && imagesOk && videoOk) deleteRecursive(new File(storagePath));
    }

    private byte[] readUriBytes(Uri uri) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            byteStream = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            // The whole stream is gathered in memory in 1024-byte chunks; only the document branch
            // limits file size before calling this.
            while ((len = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            AppLogger.logException("StorageDirectoryMigration", "Array bytes", e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

        }

        // After a read error, null is returned instead of the bytes gathered so far.
        return byteStream != null ? byteStream.toByteArray() : null;
    }

    private Uri getFileUri(File file) {
        // FileProvider builds a content URI under the authority of the package name plus
        // ".provider" and throws IllegalArgumentException for a file outside the paths configured
        // for it.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
    }

    private String getExtension(String fileName) {
        // Keeps the suffix from the last dot, including the dot, e.g. "a.b.mp4" gives ".mp4";
        // without a dot the result is empty.
        int dot = fileName.lastIndexOf(".");
        return dot >= 0 ? fileName.substring(dot) : "";
    }

    private String getUriExtension(Uri uri) {
        String media = AttachmentInfo.fromUri(context, uri).getName();
        return AppUtils.getFileExtension(media);
    }

    private String getUriBaseName(Uri uri) {
        String media = AttachmentInfo.fromUri(context, uri).getName();

        // A name that starts with a dot, such as ".nomedia", is returned whole; otherwise the text
        // before the last dot is kept, e.g. "report.v2.pdf" gives "report.v2".
        if (media.indexOf(".") > 0) {
            return media.substring(0, media.lastIndexOf("."));
        }

        return media;
    }

    private void renameLegacyPictures() {
        File oldFile = new File(storagePath, "Pictures");
        File newFile = new File(storagePath, "PicturesMigration");
        // Both paths are passed to the media scan helper whether or not the rename succeeded, for
        // example when there is no Pictures folder.
        oldFile.renameTo(newFile);
        ContextUtils.scanMediaFile(Uri.fromFile(oldFile), context);
        ContextUtils.scanMediaFile(Uri.fromFile(newFile), context);
    }

    /**
     * Does nothing for a folder that does not exist. Subfolders are walked depth first, and each
     * plain file is handled by the name of the folder that directly holds it, so a nested
     * subfolder is judged by its own name.
     */
    public void migrateDirectory(File file) {

        if (file.exists()) {

            File[] files = file.listFiles();
            if (files != null) {

                for (File child : files) {

                    if (child.isDirectory()) {
                        migrateDirectory(child);
                    } else {

                        String parentName = child.getParentFile().getName();

                        // Files sitting directly in the legacy root are handled like those under
                        // Documents and saved to Downloads.
                        if (parentName.equals(folderName) || parentName.equals("Documents")) {

                            boolean saveOldFile = false;
                            {
                                // Files under 50 MiB are loaded fully into memory and saved to
                                // Downloads. Larger files are not copied, so they are kept.
                                if (child.length() < 50 * 1024 * 1024) {

                                    // 50 * 1024 * 1024 is 52,428,800 bytes; the name and extension
                                    // are read back through the content URI rather than from the
                                    // File, then joined with ".".
                                    Uri fileUri = getFileUri(child);
                                    byte[] bytes = readUriBytes(fileUri);
                                    if (bytes != null) {
                                        String fileName = getUriBaseName(fileUri);
                                        String extension = getUriExtension(fileUri);
                                        saveOldFile = new DocumentStorageController(context).saveToDownloads(bytes, fileName + "." + extension);
                                    }

                                } else {
                                    saveOldFile = false;
                                }
                            }

                            // The original is deleted only after a successful save, and its old
                            // path is then rescanned.
                            if (saveOldFile) {
                                deleteFile(child);
                                ContextUtils.scanMediaFile(Uri.fromFile(child), context);
                            } else {
                                documentsOk = false;
                            }
                        } else if (parentName.equals("Audio")) {

                            File newAudioDir = new AudioDirectory(context).getDirectory();

                            if (!newAudioDir.exists()) {
                                newAudioDir.mkdirs();
                            }
                            boolean saveOldFile = copyRecursive(child.getAbsolutePath(), String.valueOf(newAudioDir));

                            if (saveOldFile) {
                                deleteFile(child);
                                ContextUtils.scanMediaFile(Uri.fromFile(child), context);
                            } else {
                                audioOk = false;
                            }
                        } else if (parentName.equals("Camera")) {

                            boolean saveOldFile;
                            // Files ending in VIDEO_EXTENSION go to the movies folder and all
                            // others go to the pictures folder, e.g. "clip.mp4" versus "shot.jpg".
                            File newImageFile = getExtension(child.getAbsolutePath()).equals(VIDEO_EXTENSION) ? new VideoStorageController(context).getMoviesDir() : new ImageStorageController(context).getPicturesDir();

                            if (!newImageFile.exists()) {
                                newImageFile.mkdirs();
                            }
                            saveOldFile = copyRecursive(child.getAbsolutePath(), String.valueOf(newImageFile));

                            if (saveOldFile) {
                                deleteFile(child);
                                ContextUtils.scanMediaFile(Uri.fromFile(child), context);
                            } else {
                                cameraOk = false;
                            }

                        } else if (parentName.equals("PicturesMigration")) {

                            boolean saveOldFile = false;
                            // Unlike the document branch, there is no size limit here, and any
                            // exception while resolving the URI or saving is logged and counted as
                            // a failure.
                            try {
                                Uri fileUri = getFileUri(child);
                                byte[] bytes = readUriBytes(fileUri);
                                if (bytes != null) {
                                    String fileName = getUriBaseName(fileUri);
                                    String extension = getUriExtension(fileUri);
                                    saveOldFile = new ImageStorageController(context).saveImageBytes(bytes, fileName, extension);
                                }

                            } catch (Exception error) {
                                AppLogger.logException("StorageDirectoryMigration", "save image", error);
                            }

                            if (saveOldFile) {
                                deleteFile(child);
                                ContextUtils.scanMediaFile(Uri.fromFile(child), context);
                            } else {
                                imagesOk = false;
                            }

                        } else if (parentName.equals("Video")) {
                            // Files under Video are deleted without being copied anywhere, so
                            // videoOk is never cleared.
                            deleteFile(child);
                            ContextUtils.scanMediaFile(Uri.fromFile(child), context);
                        }
                    }
                }
            }
        }
    }
}
