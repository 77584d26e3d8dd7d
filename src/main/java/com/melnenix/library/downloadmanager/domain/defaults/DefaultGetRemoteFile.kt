/*
 * Downloads the file at a URL by handing it straight to RemoteFileProvider and returning its
 * AuthResult unchanged; Koin registers it as a single instance.
 */
package com.melnenix.library.downloadmanager.domain.defaults

import app.callback7.GetRemoteFileUseCase
import remote.RemoteFileProvider
import org.koin.core.annotation.Single
import result.AuthResult

/**
 * Use case that downloads a remote file via [RemoteFileProvider].
 */
@Single
class DefaultGetRemoteFile(
    private val repository: RemoteFileProvider
) : GetRemoteFileUseCase {
    override suspend fun invoke(url: String): AuthResult<Any?> {
        return repository.getRemoteFile(url)
    }
}
