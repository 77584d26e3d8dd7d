package assets

import java.io.InputStream

/**
 * The files packed in the app's assets (AssetsManagerDefault reads them through the Context).
 */
interface AssetsManager {
    fun list(path: String): Array<String>?

    fun open(fileName: String): InputStream
}
