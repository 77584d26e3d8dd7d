package tempfile

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import result.AuthError
import result.AuthResult

/** Copies a remote file into a temporary file of the app and answers the copy's uri. */
fun interface GetTempFile {
    suspend operator fun invoke(url: String): AuthResult<String>
}

/**
 * Downloads into the app's cache, under temp/ with the url's last path segment as its name
 * (RemoveTempFile deletes it by that name).
 */
class DefaultGetTempFile(private val context: Context) : GetTempFile {

    override suspend fun invoke(url: String): AuthResult<String> = withContext(Dispatchers.IO) {
        val name = Uri.parse(url).lastPathSegment?.let { File(it).name }?.takeIf { it != "." && it != ".." } ?: "document"
        val file = File(File(context.cacheDir, TEMP_DIR).apply { mkdirs() }, name)
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    return@withContext AuthResult.ErrorResult<String>(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
                }
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            AuthResult.SuccessResult(Uri.fromFile(file).toString())
        } catch (e: IOException) {
            file.delete()
            AuthResult.ErrorResult<String>(AuthError.NetworkError.NoInternetError.INSTANCE)
        }
    }

    companion object {
        const val TEMP_DIR = "temp"
    }
}
