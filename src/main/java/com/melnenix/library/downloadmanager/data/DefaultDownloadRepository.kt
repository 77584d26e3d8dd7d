/*
 * Koin-singleton repository that hands each file download to the injected RemoteFileSource and
 * adds no logic of its own.
 */
package com.melnenix.library.downloadmanager.data

import org.koin.core.annotation.Single
import remote.RemoteFileProvider
import app.remotefile.RemoteFileSource

@Single
class DefaultDownloadRepository(private val remote: RemoteFileSource) :
    RemoteFileProvider {
    override suspend fun getRemoteFile(url: String) = remote.getRemoteFile(url)
}
