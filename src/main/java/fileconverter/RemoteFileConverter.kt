@file:JvmName("RemoteFileConverter")

package fileconverter

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes

/** The whole content of a downloaded file, read from its channel to the end. */
suspend fun ByteReadChannel.toRemoteFile(): ByteArray = readRemaining().readBytes()
