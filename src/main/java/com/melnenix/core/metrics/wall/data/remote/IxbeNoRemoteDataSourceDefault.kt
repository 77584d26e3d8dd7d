/*
 * Sends a list of wall metric documents to the wall visualizations endpoint with a POST and turns
 * every outcome into an AuthResult<Unit>. The HTTP status is checked first and mapped to a
 * specific error. Only a success status leads to parsing the body as BaseResponse, whose own
 * status code then picks success or a specific error. Network, serialization and other exceptions
 * are logged and mapped to errors, while cancellation is rethrown.
 */
package com.melnenix.core.metrics.wall.data.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.logging3.AppLogger
import mapping.toIxbeNoRequest
import network.BaseResponse
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.ApiUrlKt.resolveUrl
import result.AuthError
import result.AuthResult
import result.ResultMappingKt
import wallmetric.WallMetric as WallMetricDocument
import app.ixbeno.MetricsSender
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import org.koin.core.annotation.Single

/**
 * Koin keeps a single instance, built with the injected HttpClient, and offers it as the
 * MetricsSender.
 */
@Single
class IxbeNoRemoteDataSourceDefault(
    private val httpClient: HttpClient
) : MetricsSender {

    override suspend fun sendMetrics(metrics: List<WallMetricDocument>): AuthResult<Unit> {
        // The request and URL are built outside the try, so an exception thrown here reaches the
        // caller instead of becoming an ErrorResult.
        val request = metrics.toIxbeNoRequest()
        val url = resolveUrl(WALL_VISUALIZATIONS_ROUTE)
        val authResult = try {
            val httpResponse = httpClient.post(url) {
                setBody(request)
            }
            val httpStatus = httpResponse.status.value

            // The branches below are tried in order, so a status inside more than one range gets
            // the first matching error, and a status in none of them becomes UnknownNetworkError.
            if (httpStatus !in ResponseStatus.SUCCESS.range) {
                // The HTTP status is checked before the body is parsed
                when (httpStatus) {
                    in ResponseStatus.UNAUTHORIZED.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    in ResponseStatus.REQUEST_TIMEOUT.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
                    in ResponseStatus.CONFLICT.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
                    in ResponseStatus.TOO_MANY_REQUESTS.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
                    in ResponseStatus.BAD_REQUEST.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
                    in ResponseStatus.SERVER_ERROR.range ->
                        AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
                }
            } else {
                val response = httpResponse.body<BaseResponse>()

                // The body's own status code decides the result even when HTTP succeeded: HTTP 200
                // with the BAD_RESPONSE code still yields a BadResponseError carrying the server
                // message and 200.
                when (response.status) {
                    ResultCode.SUCCESS.code -> {
                        // A success code is not enough for a response type that carries content,
                        // because a null payload is treated as a bad response, while a plain
                        // BaseResponse with a success code passes.
                        if (response is BaseResponseWithContent<*> && response.response == null) {
                            AuthResult.ErrorResult(
                                AuthError.NetworkError.BadResponseError(
                                    response.msg,
                                    httpStatus
                                )
                            )
                        } else {
                            AuthResult.SuccessResult(response)
                        }
                    }
                    ResultCode.BAD_RESPONSE.code ->
                        AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                response.msg,
                                httpStatus
                            )
                        )
                    ResultCode.UNAUTHORIZED.code ->
                        AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    ResultCode.VERSION_REQUIREMENT.code ->
                        AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                }
            }
        } catch (e: UnresolvedAddressException) {
            // A host name that cannot be resolved is reported as NoInternetError.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            // Cancellation must be rethrown before the generic Exception catch, which would
            // otherwise swallow it and keep the coroutine from being cancelled.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
        // The result, typed by the parsed response, is reduced to the AuthResult<Unit> that this
        // method returns.
        return ResultMappingKt.discardSuccessData(authResult)
    }

    companion object {
        /**
         * Relative path handed to resolveUrl to build the full endpoint address.
         */
        private const val WALL_VISUALIZATIONS_ROUTE = "/api/wall_visualizations"
    }
}
