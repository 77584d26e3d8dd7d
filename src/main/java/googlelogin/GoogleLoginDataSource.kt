/*
 * Exchanges a Google token for a session id. onKeyedResult posts the token with the current client
 * id to the login endpoint and turns the outcome into an AuthResult. The HTTP status is checked
 * first; for a success status, the decoded body's own status code then chooses between the session
 * id and an error. Network, decoding and other failures are logged and mapped to error results,
 * while coroutine cancellation is rethrown. The class holds no state beyond the injected HTTP
 * client and client lookup.
 */
package googlelogin

import usecases.GetCurrentClientUseCase
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import app.callback2.KeyedCallback
import app.logging3.AppLogger
import com.melnenix.library.googleauth.impl.data.verification.model.LoginGoogleResponse
import kotlinx.serialization.SerializationException
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.ApiUrlKt.resolveUrl
import result.AuthError
import result.AuthResult
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class GoogleLoginDataSource(
    private val httpClient: HttpClient,
    private val currentClient: GetCurrentClientUseCase
) :
    KeyedCallback {

    override suspend fun onKeyedResult(key: String): AuthResult<String?> {
        val clientId = currentClient()
        // The client id is part of the path, so client 42 gives /login/42/google_token, which
        // resolveUrl then turns into the URL that is posted to.
        val baseUrl = "/login/$clientId/google_token"
        val params = mapOf("platform" to "android", "token" to key)
        val url = resolveUrl(baseUrl)
        return try {
            val response = httpClient.post(url) {
                // Platform and token are sent as URL query parameters, not in the request body.
                for ((name, value) in params) {
                    parameter(name, value)
                }
            }
            // when takes the first range that contains the HTTP status, so the earlier entries are
            // tested before BAD_REQUEST and SERVER_ERROR.
            when (response.status.value) {
                in ResponseStatus.SUCCESS.range -> {
                    // Decoding can throw SerializationException here, which is caught below and
                    // mapped to SerializationError.
                    val responseContent: BaseResponseWithContent<LoginGoogleResponse> = response.body()
                    // A success HTTP status can still carry a failure, so the body's status field
                    // is compared with the ResultCode values.
                    when (responseContent.status) {
                        ResultCode.SUCCESS.code -> {
                            val content = responseContent.response
                            // A success code without content is treated like a bad response and
                            // reuses the body's msg and the HTTP status.
                            if (content != null) {
                                AuthResult.SuccessResult(content.sessionId) // Return SessionId
                            } else {
                                AuthResult.ErrorResult(
                                    AuthError.NetworkError.BadResponseError(
                                        responseContent.msg,
                                        response.status.value
                                    )
                                )
                            }

                        }

                        ResultCode.BAD_RESPONSE.code -> {
                            AuthResult.ErrorResult(
                                AuthError.NetworkError.BadResponseError(
                                    responseContent.msg,
                                    response.status.value
                                )
                            )
                        }


                        // An unauthorized outcome yields the same error whether it comes from this
                        // body code or from the HTTP status range below.
                        ResultCode.UNAUTHORIZED.code -> {
                            AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                        }

                        ResultCode.VERSION_REQUIREMENT.code -> {
                            AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                        }

                        else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                    }
                }


                in ResponseStatus.UNAUTHORIZED.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)

                }


                in ResponseStatus.REQUEST_TIMEOUT.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)

                }


                in ResponseStatus.CONFLICT.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)

                }


                in ResponseStatus.PAYLOAD_TOO_LARGE.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)

                }


                in ResponseStatus.TOO_MANY_REQUESTS.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)

                }


                in ResponseStatus.BAD_REQUEST.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)

                }


                in ResponseStatus.SERVER_ERROR.range -> {

                    AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)

                }


                else -> {

                    // Any HTTP status outside all of the listed ranges ends up here.
                    AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)

                }
            }

        } catch (e: UnresolvedAddressException) {
            // A host that cannot be resolved is reported as no internet.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(
                AuthError.NetworkError.NoInternetError.INSTANCE,
            )

        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(
                AuthError.NetworkError.SerializationError.INSTANCE,
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine stops it, rather than the generic
            // catch below reporting it as UnknownNetworkError. This catch must stay above that
            // one.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(
                AuthError.NetworkError.UnknownNetworkError.INSTANCE,
            )
        }
    }

    companion object
}
