/*
 * Talks to the backend over HTTP for profile data and turns every outcome into an AuthResult
 * instead of throwing. Each method posts one request built from an injected HttpClient, checks the
 * HTTP status first, and only then decodes the body. Decoded bodies go through a second check on
 * the backend's own status code inside a BaseResponseWithContent envelope. Network and decoding
 * exceptions become typed NetworkError values, while coroutine cancellation is rethrown. The
 * methods share no mutable state, so they can be called in any order and at the same time.
 */
package com.melnenix.features.profile.main.data.datasource.remote

import datasource.ProfileRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import app.logging3.AppLogger
import app.detail.DetailMappersKt
import profile.model.Profile
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.ApiUrlKt.resolveUrl
import profile.request.ProfileRequest
import profile.request.SyncMicrosoftPictureRequest
import app.profile.response.ProfileResponse
import app.profile.response.SyncMicrosoftPictureResponse
import result.AuthError
import result.AuthResult
import org.koin.core.annotation.Single
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

/**
 * Koin's Single annotation makes one shared instance per container, so every caller uses the same
 * HttpClient.
 */
@Single
class DefaultProfileRemoteDataSource(
    private val httpClient: HttpClient,
) : ProfileRemoteDataSource {

    /**
     * Fetches the profile in two stages: first an AuthResult<ProfileResponse> from the network,
     * then a mapping step at the end that turns a success into a Profile.
     */
    override suspend fun fetchProfile(userId: String): AuthResult<Profile> {
        val profileResult: AuthResult<ProfileResponse> = try {
            val response = httpClient.post {
                url(resolveUrl(PROFILE_ROUTE))

                setBody(ProfileRequest(userId = userId))
            }

            // The HTTP status is checked before the body is read, so error pages are never decoded
            // as the envelope.
            if (response.status.value !in ResponseStatus.SUCCESS.range) {
                // The first range that contains the status wins. If a status falls in both
                // UNAUTHORIZED and BAD_REQUEST ranges, it maps to UnauthorizedError, because that
                // branch comes first.
                val error = when (response.status.value) {
                    in ResponseStatus.UNAUTHORIZED.range -> AuthError.NetworkError.UnauthorizedError.INSTANCE
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthError.NetworkError.RequestTimeoutError.INSTANCE
                    in ResponseStatus.CONFLICT.range -> AuthError.NetworkError.ConflictError.INSTANCE
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthError.NetworkError.PayloadTooLargeError.INSTANCE
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthError.NetworkError.TooManyRequestsError.INSTANCE
                    in ResponseStatus.BAD_REQUEST.range -> AuthError.NetworkError.BadRequestError.INSTANCE
                    in ResponseStatus.SERVER_ERROR.range -> AuthError.NetworkError.ServerError.INSTANCE
                    else -> AuthError.NetworkError.UnknownNetworkError.INSTANCE
                }
                // This return leaves the whole function and skips the mapping below, which is
                // harmless because errors are only rewrapped there.
                return AuthResult.ErrorResult(error)
            }

            // The body is an envelope whose status field is the backend's own result code,
            // separate from the HTTP status already checked. A malformed body throws
            // SerializationException and is caught below.
            val result = response.body<BaseResponseWithContent<ProfileResponse>>()
            when (result.status) {
                ResultCode.SUCCESS.code -> {
                    val userResponse = result.response
                    // A SUCCESS code with no payload is still treated as a failure. The error
                    // keeps the backend's msg and the HTTP status, which is in the success range
                    // here.
                    if (userResponse != null) {
                        AuthResult.SuccessResult(userResponse)
                    } else {
                        AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                result.msg,
                                response.status.value,
                            ),
                        )
                    }
                }

                // Envelope codes other than the four listed fall to the else branch and are
                // reported as ServerError.
                ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(
                    AuthError.NetworkError.BadResponseError(
                        result.msg,
                        response.status.value,
                    ),
                )

                ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)

                else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            }
        } catch (e: UnresolvedAddressException) {
            // An unresolved host name is reported as having no internet connection.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            // Raised when the response body does not match the expected serialized shape.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            // Cancellation must be rethrown before the general Exception handler. Otherwise a
            // cancelled coroutine would carry on as if an ordinary error had occurred.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a timeout or a dropped connection, is logged and reported
            // as UnknownNetworkError.
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // The error is wrapped again so that its type matches AuthResult<Profile>. Successes are
        // converted with DetailMappersKt.toDto.
        return when (profileResult) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(profileResult.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(DetailMappersKt.toDto(profileResult.data))
        }
    }

    /**
     * Uses the same route and request as fetchProfile, but returns the raw body text without
     * decoding the envelope.
     */
    override suspend fun fetchProfileLegacy(userId: String): AuthResult<String> {
        return try {
            val response = httpClient.post {
                url(resolveUrl(PROFILE_ROUTE))

                setBody(ProfileRequest(userId = userId))
            }

            if (response.status.value !in ResponseStatus.SUCCESS.range) {
                val error = when (response.status.value) {
                    in ResponseStatus.UNAUTHORIZED.range -> AuthError.NetworkError.UnauthorizedError.INSTANCE
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthError.NetworkError.RequestTimeoutError.INSTANCE
                    in ResponseStatus.CONFLICT.range -> AuthError.NetworkError.ConflictError.INSTANCE
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthError.NetworkError.PayloadTooLargeError.INSTANCE
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthError.NetworkError.TooManyRequestsError.INSTANCE
                    in ResponseStatus.BAD_REQUEST.range -> AuthError.NetworkError.BadRequestError.INSTANCE
                    in ResponseStatus.SERVER_ERROR.range -> AuthError.NetworkError.ServerError.INSTANCE
                    else -> AuthError.NetworkError.UnknownNetworkError.INSTANCE
                }
                return AuthResult.ErrorResult(error)
            }

            // No backend result code is checked here. An envelope reporting UNAUTHORIZED inside a
            // 2xx response still comes back as SuccessResult holding that JSON text.
            val result = response.body<String>()
            AuthResult.SuccessResult(result)
        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in fetchProfile, so that cancellation reaches the
            // calling coroutine.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
    }

    /**
     * Asks the backend to sync the user's external profile picture and returns only the image
     * field of the reply.
     */
    override suspend fun syncMicrosoftProfileImage(): AuthResult<String> {
        return try {
            val response = httpClient.post {
                url(resolveUrl(SYNC_MICROSOFT_PROFILE_IMAGE))

                // The request is built with its default constructor, so no caller data is sent;
                // the backend identifies the user from the request itself.
                setBody(SyncMicrosoftPictureRequest())
            }

            if (response.status.value !in ResponseStatus.SUCCESS.range) {
                val error = when (response.status.value) {
                    in ResponseStatus.UNAUTHORIZED.range -> AuthError.NetworkError.UnauthorizedError.INSTANCE
                    in ResponseStatus.REQUEST_TIMEOUT.range -> AuthError.NetworkError.RequestTimeoutError.INSTANCE
                    in ResponseStatus.CONFLICT.range -> AuthError.NetworkError.ConflictError.INSTANCE
                    in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthError.NetworkError.PayloadTooLargeError.INSTANCE
                    in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthError.NetworkError.TooManyRequestsError.INSTANCE
                    in ResponseStatus.BAD_REQUEST.range -> AuthError.NetworkError.BadRequestError.INSTANCE
                    in ResponseStatus.SERVER_ERROR.range -> AuthError.NetworkError.ServerError.INSTANCE
                    else -> AuthError.NetworkError.UnknownNetworkError.INSTANCE
                }
                return AuthResult.ErrorResult(error)
            }

            // Decoded into the same kind of envelope as fetchProfile, with the same handling of
            // result codes.
            val result = response.body<BaseResponseWithContent<SyncMicrosoftPictureResponse>>()
            when (result.status) {
                ResultCode.SUCCESS.code -> {
                    val userResponse = result.response
                    if (userResponse != null) {
                        // Only the image string is passed to the caller; the rest of the response
                        // object is dropped.
                        AuthResult.SuccessResult(userResponse.image)
                    } else {
                        AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                result.msg,
                                response.status.value,
                            ),
                        )
                    }
                }

                ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(
                    AuthError.NetworkError.BadResponseError(
                        result.msg,
                        response.status.value,
                    ),
                )

                // UNAUTHORIZED and VERSION_REQUIREMENT map to fixed errors that carry no message
                // from the backend.
                ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)

                else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the sync stops it instead of producing an error result.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
    }

    companion object {
        /**
         * Both routes are relative and are turned into full URLs by resolveUrl when each request
         * is built.
         */
        private const val PROFILE_ROUTE = "/api/profile"
        private const val SYNC_MICROSOFT_PROFILE_IMAGE = "api/get_office_image_user"
    }
}
