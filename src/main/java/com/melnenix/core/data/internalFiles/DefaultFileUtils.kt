/*
 * Moves files between Base64 text and device storage as a Koin singleton over an Android Context.
 * downloadBase64File decodes Base64 text and writes the bytes to the public Downloads area, then
 * returns the new Uri. On Android 10 and later it writes through MediaStore, and on older versions
 * through a plain File. encodeToBase64 reads a content Uri back into a data URI, and uses
 * getFileName to pick its MIME type. Failures are logged and become null, while coroutine
 * cancellation is rethrown.
 */
package com.melnenix.core.data.internalFiles

import files.FileUtils
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import androidx.core.net.toUri
import app.logging3.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import org.koin.core.annotation.Single

@Single
class DefaultFileUtils(val context: Context) : FileUtils {

    companion object {
        const val PDF_MIMETYPE = "application/pdf"
        const val DOC_MIMETYPE = "application/msword"
        const val DOCX_MIMETYPE =
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    }

    /**
     * Guesses the type from substrings of the name, not from file content. A null name yields
     * null, and a name with no known extension gets the generic binary type.
     */
    private fun getFileMimetype(filename: String?): String? {
        return filename?.let {
            when {
                it.contains(".pdf") -> PDF_MIMETYPE
                // .docx is tested before .doc because .doc is a substring of .docx, so "cv.docx"
                // would otherwise map to the older Word type.
                it.contains(".docx") -> DOCX_MIMETYPE
                it.contains(".doc") -> DOC_MIMETYPE
                else -> "application/octet-stream"
            }
        }
    }

    override suspend fun downloadBase64File(fileName: String, encodedFile: String): Uri? {
        val mimetype: String? = getFileMimetype(fileName)
        return withContext(Dispatchers.IO) {
            try {
                // Malformed Base64 throws IllegalArgumentException here, which the catch below
                // turns into a logged null result.
                val decodedBytes: ByteArray = Base64.decode(encodedFile, Base64.DEFAULT)
                var ret: Uri? = null
                val outputStream: OutputStream?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later, a MediaStore Downloads row is created with the
                    // name, type and relative path, and its content Uri becomes the result.
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimetype)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS
                        )
                    }

                    val uri = context.contentResolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    // If insert returns null, both ret and outputStream stay null, so nothing is
                    // written and the method returns null without logging anything.
                    outputStream = uri?.let {
                        ret = it
                        context.contentResolver.openOutputStream(it)
                    }
                } else {
                    // Before Android 10, the file goes directly into the public Downloads
                    // directory, which is created first if it is missing.
                    val documentsFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    if (!documentsFolder.exists()) {
                        documentsFolder.mkdirs()
                    }
                    val file = File(documentsFolder, fileName)
                    val basePath = documentsFolder.canonicalPath
                    // Canonical paths catch names like "../x.pdf" that resolve outside Downloads.
                    // The appended separator stops a sibling folder whose name merely starts with
                    // the same text from passing.
                    if (!file.canonicalPath.startsWith(basePath + File.separator)) {
                        throw IllegalArgumentException("File name resolves outside the downloads folder")
                    }
                    ret = file.toUri()
                    outputStream = FileOutputStream(file)
                }

                // use closes the stream even if write throws, and a null stream skips writing
                // entirely.
                outputStream?.use { stream ->
                    stream.write(decodedBytes)
                }
                ret
            } catch (c: CancellationException) {
                // Cancellation is rethrown ahead of the generic catch so the coroutine stays
                // cancelled instead of returning null.
                throw c
            } catch (e: Exception) {
                AppLogger.INSTANCE.error2(null, "", e)
                null
            }
        }
    }

    /**
     * Builds "data:<mime>;base64,<data>" from the content behind uri. Returns null when the stream
     * can't be opened or reading fails.
     */
    override suspend fun encodeToBase64(uri: Uri): String? {
        return try {
            // openInputStream can return null, which ends the method early with null.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            val bytes = inputStream.use { it.readBytes() }
            // The MIME type comes from the provider's display name, not from the bytes just read.
            val filename = getFileName(uri)
            "data:${getFileMimetype(filename)};base64," + Base64.encodeToString(
                bytes,
                Base64.DEFAULT
            )
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            return null
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row the provider returns for uri. Returns null when there
     * is no cursor, no row or no such column, and use closes the cursor afterwards.
     */
    suspend fun getFileName(uri: Uri): String? {
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val filename = if (it.moveToFirst()) {
                val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (displayNameIndex != -1) {
                    it.getString(displayNameIndex)
                } else {
                    null
                }
            } else {
                null
            }
            filename
        }
    }
}
