/*
 * Forwards asset listing and opening to the Context's AssetManager so packaged assets are reached
 * through the AssetsManager interface.
 */
package com.melnenix.core.common.assets

import android.content.Context
import assets.AssetsManager
import java.io.InputStream
import org.koin.core.annotation.Single

@Single
internal class AssetsManagerDefault(
    private val context: Context
) : AssetsManager {

    override fun list(path: String): Array<String>? = context.assets.list(path)

    /**
     * Throws IOException when the file is missing, and the caller owns and must close the returned
     * stream.
     */
    override fun open(fileName: String): InputStream = context.assets.open(fileName)
}
