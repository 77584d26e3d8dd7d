/*
 * Sends a client id to the client code endpoint and turns the outcome into an AuthResult of
 * ClientWrapper. fetch first builds an AuthResult that holds the raw response envelope, then maps
 * it at the end. Failure is checked at three layers: the HTTP status, then the status code inside
 * the decoded body, then exceptions thrown while sending or decoding. Each failure becomes a
 * specific AuthError.NetworkError. Only a success result reaches toWrapper.
 */
package data.clientcode

import app.clientcode.request.ClientCodeRequest
import app.clientcode.response.ClientCodeResponse
import app.logging3.AppLogger
import app.remote.RemoteApi
import app.login.ClientWrapper
import app.response.ResponseMappersKt
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.ApiUrlKt.resolveUrl
import result.AuthError
import result.AuthResult
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

/**
 * Remote datasource for the client code endpoint.
 *
 * POST api/client_code  →  [ClientCodeResponse]
 *
 * @param httpClient The Ktor [HttpClient] used for the request.
 */
class ClientCodeRemoteSource(
    private val httpClient: HttpClient
) : RemoteApi {

    /**
     * Each early return inside the try leaves fetch directly with an error and skips the final
     * mapping. Values that fall out of the try or catch blocks go through that mapping.
     */
    override suspend fun fetch(clientId: Int): AuthResult<ClientWrapper> {
        val result: AuthResult<BaseResponseWithContent<ClientCodeResponse>> = try {
            val payload = ClientCodeRequest(clientId = clientId)
            val url     = resolveUrl("api/client_code")

            val httpResponse = httpClient.post(url) {
                setBody(payload)
            }

            val status = httpResponse.status

            // For a status outside the success range, the when tests the ranges in the order
            // written and the first match wins. A code that matches none of them, such as an
            // unlisted 4xx, gives UnknownNetworkError.
            if (status.value !in ResponseStatus.SUCCESS.range) {
                return AuthResult.ErrorResult(
                    when {
                        status.value in ResponseStatus.UNAUTHORIZED.range ->
                            AuthError.NetworkError.UnauthorizedError.INSTANCE
                        status.value in ResponseStatus.REQUEST_TIMEOUT.range ->
                            AuthError.NetworkError.RequestTimeoutError.INSTANCE
                        status.value in ResponseStatus.CONFLICT.range ->
                            AuthError.NetworkError.ConflictError.INSTANCE
                        status.value in ResponseStatus.PAYLOAD_TOO_LARGE.range ->
                            AuthError.NetworkError.PayloadTooLargeError.INSTANCE
                        status.value in ResponseStatus.TOO_MANY_REQUESTS.range ->
                            AuthError.NetworkError.TooManyRequestsError.INSTANCE
                        status.value in ResponseStatus.BAD_REQUEST.range ->
                            AuthError.NetworkError.BadRequestError.INSTANCE
                        status.value in ResponseStatus.SERVER_ERROR.range ->
                            AuthError.NetworkError.ServerError.INSTANCE
                        else ->
                            AuthError.NetworkError.UnknownNetworkError.INSTANCE
                    }
                )
            }

            // The body is decoded only after the HTTP check passes. If decoding fails,
            // SerializationException is thrown and is handled by the matching catch below.
            val response = httpResponse.body<BaseResponseWithContent<ClientCodeResponse>>()

            // The envelope carries its own result code, separate from the HTTP status, so a 2xx
            // reply can still become an error here.
            when (response.status) {
                ResultCode.SUCCESS.code -> {
                    // A SUCCESS code with no response content is reported as BadResponseError with
                    // the message and HTTP status. This keeps every SuccessResult non-null, which
                    // the later response!! depends on.
                    if (response.response == null) {
                        return AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(response.msg, status.value)
                        )
                    }
                    AuthResult.SuccessResult(response)
                }
                ResultCode.BAD_RESPONSE.code ->
                    AuthResult.ErrorResult(
                        AuthError.NetworkError.BadResponseError(response.msg, status.value)
                    )
                ResultCode.UNAUTHORIZED.code ->
                    AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                ResultCode.VERSION_REQUIREMENT.code ->
                    AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                else ->
                    AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            }

        } catch (e: UnresolvedAddressException) {
            // An UnresolvedAddressException means the host name could not be resolved. It is
            // logged and reported as NoInternetError.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. This catch
            // must come before the generic Exception catch, which would otherwise turn
            // cancellation into UnknownNetworkError.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // Converts the response into a ClientWrapper. The error branch is rebuilt only to change the
        // result's type.
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(ResponseMappersKt.toWrapper(result.data.response!!))
        }
    }

    companion object
}
