package com.melnenix.library.downloadmanager.data.remote

import fileconverter.toRemoteFile
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.utils.io.ByteReadChannel
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import app.logging3.AppLogger
import network.BaseResponse
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import org.koin.core.annotation.Single
import app.remotefile.RemoteFileSource
import result.AuthError
import result.AuthResult

@Single
class DefaultDownloadRemoteDatasource(private val httpClient: HttpClient) : RemoteFileSource {

    override suspend fun getRemoteFile(url: String): AuthResult<*> {
        val headers = emptyMap<String, Any?>()
        val result = try {
            // The headers map is empty, so the request goes out with only the client's default
            // headers.
            val response = httpClient.get(url) {
                headers.forEach { param ->
                    header(param.key, param.value)
                }
            }
            val status = response.status.value
            // Status ranges are checked in the order written, so a code inside two ranges maps to
            // the first one listed.
            if (status !in ResponseStatus.SUCCESS.range) {
                // Non-success HTTP status: map its range to a network error
                when (status) {
                    in ResponseStatus.UNAUTHORIZED.range -> AuthResult.Error(AuthError.Network.Unauthorized)
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthResult.Error(AuthError.Network.RequestTimeout)
                    in ResponseStatus.CONFLICT.range -> AuthResult.Error(AuthError.Network.Conflict)
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthResult.Error(AuthError.Network.PayloadTooLarge)
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthResult.Error(AuthError.Network.TooManyRequests)
                    in ResponseStatus.BAD_REQUEST.range -> AuthResult.Error(AuthError.Network.BadRequest)
                    in ResponseStatus.SERVER_ERROR.range -> AuthResult.Error(AuthError.Network.ServerError)
                    else -> AuthResult.Error(AuthError.Network.Unknown)
                }
            } else {
                // The body is read as a raw channel, so the wrapped-response branch below only
                // runs if that channel is also a BaseResponse.
                val body = response.body<ByteReadChannel>()
                if (body is BaseResponse) {
                    // Wrapped API responses carry their own result code
                    when (body.code) {
                        ResultCode.SUCCESS.code ->
                            if (body is BaseResponseWithContent<*> && body.content == null) {
                                AuthResult.Error(AuthError.Network.BadResponse(body.message, response.status.value))
                            } else {
                                AuthResult.Success(body)
                            }
                        ResultCode.BAD_RESPONSE.code ->
                            AuthResult.Error(AuthError.Network.BadResponse(body.message, response.status.value))
                        ResultCode.UNAUTHORIZED.code -> AuthResult.Error(AuthError.Network.Unauthorized)
                        ResultCode.VERSION_REQUIREMENT.code -> AuthResult.Error(AuthError.Network.VersionRequirement)
                        else -> AuthResult.Error(AuthError.Network.ServerError)
                    }
                } else {
                    AuthResult.Success(body)
                }
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.Error(AuthError.Network.NoInternet)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.Error(AuthError.Network.Serialization)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.Error(AuthError.Network.Unknown)
        }
        // Only a success is converted to a remote file; an error keeps its original error value.
        return when (result) {
            is AuthResult.Error -> AuthResult.Error(result.error)
            is AuthResult.Success -> AuthResult.Success(result.data.toRemoteFile())
        }
    }
}
