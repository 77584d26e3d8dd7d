/*
 * Both entry points resolve the name under the cache's temp directory and delete it on the IO
 * dispatcher. removeTempFile passes its argument through as that name.
 */
package tempfile

import android.content.Context
import app.listeners.RemoveTempFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repositories.Repository

/** Deletes a temporary copy that DefaultGetTempFile made, by its file name. */
class DefaultRemoveTempFile(private val context: Context) : RemoveTempFile, Repository {

    override suspend fun removeTempFile(url: String) = invoke(url)

    override suspend fun invoke(fileId: String) {
        withContext(Dispatchers.IO) {
            // The boolean result of delete is discarded, so a missing file raises nothing.
            File(File(context.cacheDir, DefaultGetTempFile.TEMP_DIR), fileId).delete()
        }
    }
}
