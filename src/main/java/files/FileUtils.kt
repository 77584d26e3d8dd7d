package files

import android.net.Uri

/**
 * Files the app writes and reads on the device (DefaultFileUtils): a Base64 document saved to the
 * downloads, and a picked file read back as Base64.
 */
interface FileUtils {
    suspend fun downloadBase64File(fileName: String, encodedFile: String): Uri?

    suspend fun encodeToBase64(uri: Uri): String?
}
