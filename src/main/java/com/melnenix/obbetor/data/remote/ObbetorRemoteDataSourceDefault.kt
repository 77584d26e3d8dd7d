/*
 * Sends diagnostics records to a remote log endpoint and turns every outcome into an AuthResult
 * instead of throwing. The records are mapped to a request and posted through the injected
 * HttpClient. The reply is then checked twice: first the HTTP status, then the code inside the
 * decoded BaseResponse body. Success data is dropped, so callers only learn whether the send
 * worked or why it failed.
 */
package com.melnenix.obbetor.data.remote

import app.diagnostics.model.DiagnosticsRecords
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import app.logging3.AppLogger
import app.logs.YdevLogSender
import mapping.toYdevLogRequest
import network.BaseResponse
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.ApiUrlKt.resolveUrl
import org.koin.core.annotation.Single
import result.AuthError
import result.AuthError.NetworkError.BadRequestError
import result.AuthError.NetworkError.BadResponseError
import result.AuthError.NetworkError.ConflictError
import result.AuthError.NetworkError.NoInternetError
import result.AuthError.NetworkError.PayloadTooLargeError
import result.AuthError.NetworkError.RequestTimeoutError
import result.AuthError.NetworkError.SerializationError
import result.AuthError.NetworkError.ServerError
import result.AuthError.NetworkError.TooManyRequestsError
import result.AuthError.NetworkError.UnauthorizedError
import result.AuthError.NetworkError.UnknownNetworkError
import result.AuthError.NetworkError.VersionRequirementError
import result.AuthResult
import result.ResultMappingKt

@Single
class ObbetorRemoteDataSourceDefault(
    private val httpClient: HttpClient,
) : YdevLogSender {

    override suspend fun sendYdevLogs(logs: DiagnosticsRecords): AuthResult<Unit> {
        val result: AuthResult<Any?> =
            try {
                // Mapping happens inside the try, so a failure here also becomes an error result.
                val request = logs.toYdevLogRequest()
                val response =
                    httpClient.request {
                        url(resolveUrl(YDEV_MODE_ROUTE))
                        setBody(request)
                        method = HttpMethod.Post
                    }
                val status = response.status.value
                // Outside the success range, the body is not decoded and the error comes from the
                // status alone.
                if (status !in ResponseStatus.SUCCESS.range) {
                    AuthResult.ErrorResult(statusError(status))
                } else {
                    // The body is decoded as BaseResponse, the parameter type of parseBody, and a
                    // decoding failure lands in the SerializationException catch.
                    parseBody(response.body(), status)
                }
            } catch (ex: UnresolvedAddressException) {
                AppLogger.INSTANCE.error2(null, "", ex)
                AuthResult.ErrorResult(NoInternetError.INSTANCE)
            } catch (ex: SerializationException) {
                AppLogger.INSTANCE.error2(null, "", ex)
                AuthResult.ErrorResult(SerializationError.INSTANCE)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                AppLogger.INSTANCE.error2(null, "", ex)
                AuthResult.ErrorResult(UnknownNetworkError.INSTANCE)
            }
        // Drops the decoded body so the result matches AuthResult<Unit>.
        return ResultMappingKt.discardSuccessData(result)
    }

    /**
     * The first matching range wins, so a broad range moved above a narrower one would hide it.
     */
    private fun statusError(status: Int): AuthError =
        when (status) {
            in ResponseStatus.UNAUTHORIZED.range -> UnauthorizedError.INSTANCE
            in ResponseStatus.REQUEST_TIMEOUT.range -> RequestTimeoutError.INSTANCE
            in ResponseStatus.CONFLICT.range -> ConflictError.INSTANCE
            in ResponseStatus.PAYLOAD_TOO_LARGE.range -> PayloadTooLargeError.INSTANCE
            in ResponseStatus.TOO_MANY_REQUESTS.range -> TooManyRequestsError.INSTANCE
            in ResponseStatus.BAD_REQUEST.range -> BadRequestError.INSTANCE
            in ResponseStatus.SERVER_ERROR.range -> ServerError.INSTANCE
            else -> UnknownNetworkError.INSTANCE
        }

    /**
     * A reply in the success range can still fail, because the body's own code decides the result.
     * For example, the BAD_RESPONSE code yields BadResponseError with body.msg and that HTTP
     * status, and unlisted codes become ServerError.
     */
    private fun parseBody(body: BaseResponse, status: Int): AuthResult<Any?> =
        when (body.status) {
            ResultCode.SUCCESS.code -> {
                // A success code with a null response in a content-carrying body still counts as a
                // bad response.
                if (body is BaseResponseWithContent<*> && body.response == null) {
                    AuthResult.ErrorResult(BadResponseError(body.msg, status))
                } else {
                    AuthResult.SuccessResult(body)
                }
            }
            ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(BadResponseError(body.msg, status))
            ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(UnauthorizedError.INSTANCE)
            ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(VersionRequirementError.INSTANCE)
            else -> AuthResult.ErrorResult(ServerError.INSTANCE)
        }

    companion object {
        private const val YDEV_MODE_ROUTE = "/api/ydev/create_log"
    }
}
