package com.melnenix.bravoVio.data.datasource.remote

import app.legal.LegalTextApi
import app.legal.model.Legal2
import app.legal.model.ThreadPayload
import app.logging3.AppLogger
import app.payload.mapping.toMessagePayload
import app.payload.mapping.toThreadPayload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import network.BaseResponse
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import network.apiRoute
import org.koin.core.annotation.Single
import request.AddLegalTextRequest
import app.bravovio.request.LegalDetailRequest
import app.bravovio.request.LegalRequest
import response.LegalHistoryResponse
import response.LegalResponse
import result.AuthError
import result.AuthResult

/**
 * Registered as a single instance, so every caller shares one HttpClient through this data source.
 */
@Single
class DefaultBravoVioRemoteDataSource(private val httpClient: HttpClient) : LegalTextApi {
    /**
     * Posts an empty LegalRequest and maps each history entry to a ThreadPayload. An empty list
     * from the server is returned as an empty success.
     */
    override suspend fun userLegalText(): AuthResult<List<ThreadPayload>> {
        val request = LegalRequest()
        val url = apiRoute(USER_LEGAL_TEXT)
        val result: AuthResult<BaseResponseWithContent<List<LegalHistoryResponse>>> = try {
            val res = httpClient.post(url) {
                setBody(request)
            }
            // The HTTP status is checked first and the envelope's own status code second. The body
            // is only deserialized for statuses in the success range, so error bodies are never
            // parsed.
            if (res.status.value in ResponseStatus.SUCCESS.range) {
                val response = res.body<BaseResponseWithContent<List<LegalHistoryResponse>>>()
                // A 2xx reply can still carry a failure in the envelope's status field, and that
                // field decides the outcome. Any code not listed below becomes ServerError.
                when (response.status) {
                    ResultCode.SUCCESS.code ->
                        if (response.response != null)
                            // A SUCCESS status with a null payload counts as a bad response. This
                            // keeps every SuccessResult holding content.
                            AuthResult.SuccessResult(response)
                        else AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                response.msg,
                                res.status.value
                            )
                        )

                    ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(
                        AuthError.NetworkError.BadResponseError(
                            response.msg,
                            res.status.value
                        )
                    )

                    ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                }
            } else if (res.status.value in ResponseStatus.UNAUTHORIZED.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
            } else if (res.status.value in ResponseStatus.REQUEST_TIMEOUT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
            } else if (res.status.value in ResponseStatus.CONFLICT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
            } else if (res.status.value in ResponseStatus.PAYLOAD_TOO_LARGE.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
            } else if (res.status.value in ResponseStatus.TOO_MANY_REQUESTS.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
            } else if (res.status.value in ResponseStatus.BAD_REQUEST.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
            } else if (res.status.value in ResponseStatus.SERVER_ERROR.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            } else {
                AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
            }
        } catch (th: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (th: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (th: Exception) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
        // The non-null assertion below relies on the SUCCESS branch above: a SuccessResult is only
        // built after checking that response.response is not null.
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(
                result.data.response!!.map { it.toThreadPayload() }
            )
        }
    }

    /**
     * Records the user's answer for a legal text version. The result is true only when the
     * envelope status equals 1.
     */
    override suspend fun addLegalText(
        accepted: Int,
        versionId: String
    ): AuthResult<Boolean> {
        val request = AddLegalTextRequest(accepted, versionId)
        val url = apiRoute(ADD_LEGAL_TEXT)
        val result: AuthResult<BaseResponse> = try {
            val res = httpClient.post(url) {
                setBody(request)
            }
            if (res.status.value in ResponseStatus.SUCCESS.range) {
                // This is read as a plain BaseResponse, so the null-content check below only
                // applies if the deserialized object is itself a BaseResponseWithContent.
                val response = res.body<BaseResponse>()
                when (response.status) {
                    // For this endpoint, SUCCESS needs no payload, unlike the other calls in this
                    // class.
                    ResultCode.SUCCESS.code ->
                        if (response is BaseResponseWithContent<*> && response.response == null) AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                response.msg,
                                res.status.value
                            )
                        )
                        else AuthResult.SuccessResult(response)

                    ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(
                        AuthError.NetworkError.BadResponseError(
                            response.msg,
                            res.status.value
                        )
                    )

                    ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                }
            } else if (res.status.value in ResponseStatus.UNAUTHORIZED.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
            } else if (res.status.value in ResponseStatus.REQUEST_TIMEOUT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
            } else if (res.status.value in ResponseStatus.CONFLICT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
            } else if (res.status.value in ResponseStatus.PAYLOAD_TOO_LARGE.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
            } else if (res.status.value in ResponseStatus.TOO_MANY_REQUESTS.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
            } else if (res.status.value in ResponseStatus.BAD_REQUEST.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
            } else if (res.status.value in ResponseStatus.SERVER_ERROR.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            } else {
                AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
            }
        } catch (th: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (th: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (th: Exception) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
        // The success branch is only reached from the SUCCESS case above. Its boolean still
        // compares the raw status against 1, so it depends on how ResultCode.SUCCESS is defined.
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(result.data.status == 1)
        }
    }

    /**
     * Fetches a single legal text version by id and maps it with toMessagePayload.
     */
    override suspend fun getLegalTextVersion(versionId: String): AuthResult<Legal2> {
        val request = LegalDetailRequest(versionId)
        val url = apiRoute(LEGAL_VERSION)
        val result: AuthResult<BaseResponseWithContent<LegalResponse>> = try {
            val res = httpClient.post(url) {
                setBody(request)
            }
            // The same status ordering as in the other calls applies: the HTTP range is checked
            // first, then the envelope code.
            if (res.status.value in ResponseStatus.SUCCESS.range) {
                val response = res.body<BaseResponseWithContent<LegalResponse>>()
                when (response.status) {
                    ResultCode.SUCCESS.code ->
                        if (response.response != null)
                            AuthResult.SuccessResult(response)
                        else AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                response.msg,
                                res.status.value
                            )
                        )

                    ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(
                        AuthError.NetworkError.BadResponseError(
                            response.msg,
                            res.status.value
                        )
                    )

                    ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                }
            } else if (res.status.value in ResponseStatus.UNAUTHORIZED.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
            } else if (res.status.value in ResponseStatus.REQUEST_TIMEOUT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
            } else if (res.status.value in ResponseStatus.CONFLICT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
            } else if (res.status.value in ResponseStatus.PAYLOAD_TOO_LARGE.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
            } else if (res.status.value in ResponseStatus.TOO_MANY_REQUESTS.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
            } else if (res.status.value in ResponseStatus.BAD_REQUEST.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
            } else if (res.status.value in ResponseStatus.SERVER_ERROR.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            } else {
                AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
            }
        } catch (th: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (th: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (th: Exception) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
        // The non-null assertion depends on the null check in the SUCCESS branch above.
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(result.data.response!!.toMessagePayload())
        }
    }

    /**
     * Posts an empty LegalRequest and maps every returned version with toMessagePayload. An empty
     * list stays an empty success.
     */
    override suspend fun legalText(): AuthResult<List<Legal2>> {
        val request = LegalRequest()
        val url = apiRoute(LEGAL_TEXT)
        val result: AuthResult<BaseResponseWithContent<List<LegalResponse>>> = try {
            val res = httpClient.post(url) {
                setBody(request)
            }
            if (res.status.value in ResponseStatus.SUCCESS.range) {
                val response = res.body<BaseResponseWithContent<List<LegalResponse>>>()
                when (response.status) {
                    ResultCode.SUCCESS.code ->
                        if (response.response != null)
                            AuthResult.SuccessResult(response)
                        else AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                response.msg,
                                res.status.value
                            )
                        )

                    ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(
                        AuthError.NetworkError.BadResponseError(
                            response.msg,
                            res.status.value
                        )
                    )

                    ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
                }
            } else if (res.status.value in ResponseStatus.UNAUTHORIZED.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
            } else if (res.status.value in ResponseStatus.REQUEST_TIMEOUT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
            } else if (res.status.value in ResponseStatus.CONFLICT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
            } else if (res.status.value in ResponseStatus.PAYLOAD_TOO_LARGE.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
            } else if (res.status.value in ResponseStatus.TOO_MANY_REQUESTS.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
            } else if (res.status.value in ResponseStatus.BAD_REQUEST.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
            } else if (res.status.value in ResponseStatus.SERVER_ERROR.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            } else {
                AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
            }
        } catch (th: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (th: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (th: Exception) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
        // The non-null assertion depends on the null check in the SUCCESS branch above.
        return when (result) {
            is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
            is AuthResult.SuccessResult -> AuthResult.SuccessResult(
                result.data.response!!.map {
                    it.toMessagePayload()
                }
            )
        }
    }

    /**
     * Unlike the other calls, this one is a GET to an absolute URL, not an apiRoute path. It
     * returns the raw body text with no envelope or status-code check.
     */
    override suspend fun getAppLegalTerms(lang: String): AuthResult<String> {
        // The language is appended as is, without encoding. For "en" the request goes to the base
        // URL followed by "en", and an empty lang requests the base URL itself.
        val url = LEGAL_TERMS_BASE_URL + lang
        // No query parameters are sent with this request.
        val params = emptyMap<String, Any?>()
        return try {
            // With an empty params map, this loop adds nothing. It only has an effect if entries
            // are put into params.
            val res = httpClient.get(url) {
                params.forEach { (key, value) -> parameter(key, value) }
            }
            // Any 2xx reply counts as success, even one with an empty body, and the text is
            // returned unchanged.
            if (res.status.value in ResponseStatus.SUCCESS.range) {
                // Reading the body as a String does no JSON parsing, so the SerializationException
                // catch below is not expected to fire from this line.
                val response = res.body<String>()

                AuthResult.SuccessResult(response)
            } else if (res.status.value in ResponseStatus.UNAUTHORIZED.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
            } else if (res.status.value in ResponseStatus.REQUEST_TIMEOUT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
            } else if (res.status.value in ResponseStatus.CONFLICT.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
            } else if (res.status.value in ResponseStatus.PAYLOAD_TOO_LARGE.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
            } else if (res.status.value in ResponseStatus.TOO_MANY_REQUESTS.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
            } else if (res.status.value in ResponseStatus.BAD_REQUEST.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
            } else if (res.status.value in ResponseStatus.SERVER_ERROR.range) {
                AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            } else {
                AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
            }
        } catch (th: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (th: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (th: Exception) {
            AppLogger.INSTANCE.error2(null, "", th)
            AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
    }

    /**
     * The relative paths are resolved through apiRoute. LEGAL_TERMS_BASE_URL is used directly and
     * must end with a slash, because the language is appended straight after it.
     */
    companion object {
        const val ADD_LEGAL_TEXT = "/api/add_legal_text"
        const val LEGAL_TERMS_BASE_URL = "https://admin.app.example/api/legal-terms/"
        const val LEGAL_TEXT = "/api/legal_text"
        const val LEGAL_VERSION = "/api/get_version"
        const val USER_LEGAL_TEXT = "/api/user_legal_text"
    }
}
