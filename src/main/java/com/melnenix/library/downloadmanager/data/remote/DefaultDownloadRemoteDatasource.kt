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

    override suspend fun getRemoteFile(url: String): AuthResult<Any?> {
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
                    in ResponseStatus.UNAUTHORIZED.range -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
                    in ResponseStatus.CONFLICT.range -> AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
                    in ResponseStatus.BAD_REQUEST.range -> AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
                    in ResponseStatus.SERVER_ERROR.range -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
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
                                AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(body.message, response.status.value))
                            } else {
                                AuthResult.SuccessResult(body)
                            }
                        ResultCode.BAD_RESPONSE.code ->
                            AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(body.message, response.status.value))
                        ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                        ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                        else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    }
                } else {
                    AuthResult.SuccessResult(body)
                }
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
        // Only a success is converted to a remote file; an error keeps its original error value.
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(result.data.toRemoteFile())
        }
    }
}
