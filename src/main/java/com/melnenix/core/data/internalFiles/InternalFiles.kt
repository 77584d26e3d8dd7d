/*
 * Reads and writes files in the app's private files directory, and reads bundled assets as UTF-8
 * text. Each method that takes a folder and file name resolves the folder through buildPath, which
 * places the subfolder under context.filesDir. The two write methods call createDir before opening
 * the output file. Read failures are logged and return null and write failures are logged and
 * swallowed, but fileToByteArray logs and then rethrows.
 */
package com.melnenix.core.data.internalFiles

import android.content.Context
import android.text.TextUtils
import app.logging3.AppLogger
import org.koin.core.annotation.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.StandardCharsets

@Single
class InternalFiles(
    private val context: Context
) {
    /**
     * Reads the whole asset into memory and decodes it as UTF-8; if the asset can't be opened or
     * read, the error is logged and null is returned.
     */
    fun getAssets(fileName: String): String? {
        return try {
            context.assets.open(fileName).use { inputStream ->
                val buffer = inputStream.readBytes()
                String(buffer, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            AppLogger.INSTANCE.error2(TAG, "Failed to read asset file: $fileName", e)
            null
        }
    }

    /**
     * Writes the stream to filesDir/fileDir/fileName and overwrites any existing file. Only the
     * output stream is closed here, so the caller still owns inputStream. IO errors are logged,
     * not thrown.
     */
    fun copyFile(inputStream: InputStream, fileDir: String, fileName: String) {
        val directory = buildPath(fileDir)
        createDir(directory)
        val directoryInstance = File(directory, fileName)
        try {
            FileOutputStream(directoryInstance).use { outputStream ->
                copy(inputStream, outputStream)
            }
        } catch (e: IOException) {
            AppLogger.INSTANCE.error2(TAG, "Failed to copy asset file: $fileName", e)
        }
    }

    fun getFile(fileDir: String, fileName: String): String? {
        val directory = buildPath(fileDir)
        val directoryInstance = File(directory, fileName)
        return try {
            FileInputStream(directoryInstance).use { fis ->
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                String(buffer, StandardCharsets.UTF_8)
            }
        } catch (e: IOException) {
            e.localizedMessage?.let { AppLogger.INSTANCE.info2(null, it) }
            null
        }
    }

    fun getSize(fileDir: String, fileName: String): Int {
        val directory = buildPath(fileDir)
        val file = File(directory, fileName)
        // File.length() returns 0 for a missing file, so this method returns 0 for it instead of
        // failing.
        return file.length().toInt()
    }

    fun existFile(fileDir: String, fileName: String): Boolean {
        val directory = buildPath(fileDir)
        return File(directory, fileName).exists()
    }

    fun getUrl(fileDir: String, fileName: String): String {
        val directory = buildPath(fileDir)
        // Only builds the string and checks nothing on disk. For example, fileDir "img" and
        // fileName "a.png" give "<filesDir>/img/a.png".
        return "$directory/$fileName"
    }

    @Throws(IOException::class)
    private fun getByteArray(
        fileInputStream: FileInputStream,
        byteBuffer: ByteArrayOutputStream
    ): ByteArray {
        var length: Int
        val buffer = ByteArray(1024)
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the length
        // bytes actually read, never the whole 1024-byte buffer.
        while (fileInputStream.read(buffer).also { length = it } != -1) {
            byteBuffer.write(buffer, 0, length)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Unlike the other readers, this takes an absolute path rather than one under filesDir, and it
     * rethrows the IOException after logging, so callers must catch it.
     */
    @Throws(IOException::class)
    fun fileToByteArray(path: String): ByteArray {
        try {
            FileInputStream(File(path)).use { inputStream ->
                ByteArrayOutputStream().use { byteBuffer ->
                    return getByteArray(inputStream, byteBuffer)
                }
            }
        } catch (e: IOException) {
            AppLogger.INSTANCE.error2(TAG, "Failed to convert file to byte array", e)
            throw e
        }
    }

    /**
     * Replaces any existing file with exactly these bytes. Failures are logged and not reported to
     * the caller.
     */
    fun saveFile(bytes: ByteArray, fileDir: String, fileName: String) {
        val directory = buildPath(fileDir)
        createDir(directory)
        val directoryInstance = File(directory, fileName)
        try {
            FileOutputStream(directoryInstance).use { outStream -> outStream.write(bytes) }
        } catch (e: IOException) {
            AppLogger.INSTANCE.error2(TAG, "IOException $fileName", e)
        }
    }

    private fun buildPath(dir: String): String {
        val directory = StringBuilder(context.filesDir.path)
        // An empty dir resolves to filesDir itself; "docs" resolves to "<filesDir>/docs".
        if (!TextUtils.isEmpty(dir)) {
            directory.append("/").append(dir)
        }
        return directory.toString()
    }

    private fun createDir(dir: String?) {
        val directory = File(dir)
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders, so nested paths such as "a/b" work.
            directory.mkdirs()
        }
    }

    @Throws(IOException::class)
    private fun copy(inputStream: InputStream, outputStream: OutputStream) {
        // Uses the same chunked loop as getByteArray; neither stream is closed here.
        val buffer = ByteArray(1024)
        var length: Int
        while (inputStream.read(buffer).also { length = it } != -1) {
            outputStream.write(buffer, 0, length)
        }
    }

    companion object {
        private const val TAG = "InternalFiles"
    }

}
