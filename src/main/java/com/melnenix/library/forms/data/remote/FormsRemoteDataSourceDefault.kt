/*
 * Sends form-related POST requests through an injected Ktor HttpClient and turns each reply into
 * an AuthResult. Both methods take the same path. They build the body, post it, then classify the
 * outcome by HTTP status range. For successful statuses they also check the status code inside the
 * decoded BaseResponseWithContent envelope. Failures while resolving the host, decoding or
 * otherwise are caught, logged and mapped to NetworkError variants, while cancellation is
 * rethrown. Only after this step is the envelope's response unwrapped and converted to the type
 * the caller expects.
 */
package com.melnenix.library.forms.data.remote

import datasource.FormsRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import app.logging3.AppLogger
import mapper.toModel
import model.DynamicOptions
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.ApiUrlKt.resolveUrl
import request.FuncRequest
import request.toJsonBody
import app.forms.response.DynamicOptionsResponse
import app.forms.response.FuncResponse
import result.AuthError
import result.AuthResult
import org.koin.core.annotation.Single

/**
 * Koin registers a single instance, so every caller shares the injected HttpClient; the class
 * holds no other state.
 */
@Single
internal class FormsRemoteDataSourceDefault(
    private val httpClient: HttpClient,
) : FormsRemoteDataSource {

    /**
     * Posts the given form values to a url supplied by the caller and, on success, maps the
     * returned DynamicOptionsResponse to the DynamicOptions model.
     */
    override suspend fun requestDynamicField(
        url: String,
        values: Map<String, String>
    ): AuthResult<DynamicOptions> {
        // Built outside the try block, so an exception while building the body escapes to the
        // caller instead of becoming an error result.
        val body = values.toJsonBody()
        // Keeps the whole envelope so that classifying the reply and unwrapping its response stay
        // separate steps.
        val result: AuthResult<BaseResponseWithContent<DynamicOptionsResponse>> = try {
            val response = httpClient.post(url) {
                setBody(body)
            }

            // The body is decoded only for statuses in SUCCESS.range; any other status is mapped
            // from the code alone, without reading the body.
            if (response.status.value in ResponseStatus.SUCCESS.range) {
                val data = response.body<BaseResponseWithContent<DynamicOptionsResponse>>()
                when {
                    data.status == ResultCode.SUCCESS.code -> {
                        // A SUCCESS code with no response is reported as a bad response, carrying
                        // the server message and HTTP code; this check is what lets the final
                        // unwrapping assert non-null.
                        if (data.response == null) {
                            AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(data.msg, response.status.value))
                        } else {
                            AuthResult.SuccessResult(data)
                        }
                    }
                    // Envelope codes override a successful transport. For example, an HTTP status
                    // inside SUCCESS.range whose body status equals UNAUTHORIZED.code yields
                    // UnauthorizedError, not success.
                    data.status == ResultCode.BAD_RESPONSE.code -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(data.msg, response.status.value))
                    }
                    data.status == ResultCode.UNAUTHORIZED.code -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    }
                    data.status == ResultCode.VERSION_REQUIREMENT.code -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    }
                    else -> {
                        // Any envelope code not matched above, including unrecognised ones, is
                        // reported as ServerError.
                        AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    }
                }
            } else {
                // The first range containing the status wins, so reordering these branches changes
                // the result wherever ranges overlap; a status in none of them becomes
                // UnknownNetworkError.
                when (response.status.value) {
                    in ResponseStatus.UNAUTHORIZED.range -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
                    in ResponseStatus.CONFLICT.range -> AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
                    in ResponseStatus.BAD_REQUEST.range -> AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
                    in ResponseStatus.SERVER_ERROR.range -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
                }
            }

        } catch (e: UnresolvedAddressException) {
            // Raised when the host name cannot be resolved, which callers see as having no
            // internet connection.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            // Covers a reply body that body() cannot decode into the expected envelope type.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: Exception) {
            // Rethrown so that cancelling the calling coroutine stops it rather than producing an
            // UnknownNetworkError result; this check must stay ahead of the logging and mapping.
            if (e is CancellationException) throw e
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // Pass errors through; a successful result always carries a non-null response here
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(result.data.response!!.toModel())
        }
    }

    /**
     * Posts a function name to the fixed func route and returns the funcValue string from the
     * reply; status handling matches requestDynamicField branch for branch.
     */
    override suspend fun requestFuncValue(func: String): AuthResult<String> {
        // The body is a FuncRequest object here, not a body built from a map of values.
        val body = FuncRequest(func)
        // The url is derived from FUNC_ROUTE through resolveUrl on each call instead of being
        // passed in.
        val url = resolveUrl(FUNC_ROUTE)
        val result: AuthResult<BaseResponseWithContent<FuncResponse>> = try {
            val response = httpClient.post(url) {
                setBody(body)
            }

            if (response.status.value in ResponseStatus.SUCCESS.range) {
                val data = response.body<BaseResponseWithContent<FuncResponse>>()
                when {
                    data.status == ResultCode.SUCCESS.code -> {
                        if (data.response == null) {
                            AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(data.msg, response.status.value))
                        } else {
                            AuthResult.SuccessResult(data)
                        }
                    }
                    data.status == ResultCode.BAD_RESPONSE.code -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(data.msg, response.status.value))
                    }
                    data.status == ResultCode.UNAUTHORIZED.code -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    }
                    data.status == ResultCode.VERSION_REQUIREMENT.code -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    }
                    else -> {
                        AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    }
                }
            } else {
                // Same ordered range mapping as in requestDynamicField; keep the two in step when
                // changing either.
                when (response.status.value) {
                    in ResponseStatus.UNAUTHORIZED.range -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
                    in ResponseStatus.CONFLICT.range -> AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
                    in ResponseStatus.BAD_REQUEST.range -> AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
                    in ResponseStatus.SERVER_ERROR.range -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
                }
            }

        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: Exception) {
            // Same cancellation rule as in requestDynamicField: keep this rethrow ahead of the
            // logging.
            if (e is CancellationException) throw e
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // Pass errors through; a successful result always carries a non-null response here
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(result.data.response!!.funcValue)
        }
    }

    /**
     * Holds the only route this class resolves itself; requestDynamicField takes its url from the
     * caller.
     */
    companion object {
        const val FUNC_ROUTE = "/api/func_value"
    }
}
