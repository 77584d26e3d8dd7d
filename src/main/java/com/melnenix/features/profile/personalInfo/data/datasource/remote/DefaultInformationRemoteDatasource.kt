package com.melnenix.features.profile.personalInfo.data.datasource.remote

import network.BaseResponse
import network.BaseResponseWithContent
import network.ResponseStatus
import network.ResultCode
import com.melnenix.core.data.networking.api.resolveUrl
import com.melnenix.features.profile.personalInfo.data.datasource.remote.model.response.UserInfoTypesResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import app.logging3.AppLogger
import mapper.toModel
import userinfotypes.UserInformationType
import org.koin.core.annotation.Single
import app.userinfo.UserInfoRepository
import profile.personalinfo.request.RemoveUserInfoRequest
import profile.personalinfo.request.UserInfoTypesRequest
import profile.personalinfo.request.VerifyUserInfoRequest
import result.AuthError
import result.AuthResult
import userinfo.UpsertUserInfo

@Single
class DefaultInformationRemoteDatasource(
    private val httpClient: HttpClient
) : UserInfoRepository {
    companion object {
        const val USER_INFO = "/api/user_info"
        const val ITEM_USER_INFO = "/api/item_user_info"
        const val REMOVE_USER_INFO = "/api/remove_user_info"
        const val VERIFY_ITEM_USER_INFO = "/api/verify_item_user_info"
    }

    override suspend fun getUserInfoTypes(): AuthResult<UserInformationType> {
        val request = UserInfoTypesRequest()
        val url = resolveUrl(USER_INFO)

        val content = try {
            val response = httpClient.post(url) {
                setBody(request)
            }

            val statusCode = response.status.value

            // Only codes inside the SUCCESS range go on to body decoding. Any other status is
            // mapped straight to an AuthError and never parsed.
            if (!inRange(ResponseStatus.SUCCESS, statusCode)) {
                return AuthResult.ErrorResult(errorForStatus(statusCode))
            }

            val full =
                response.body<BaseResponseWithContent<UserInfoTypesResponse>>()

            // The HTTP status and the status field in the body are separate checks. A 2xx reply
            // can still carry an unauthorized, bad response or version requirement code.
            when (full.status) {
                ResultCode.SUCCESS.code -> {
                    // A success code with a null payload is returned as BadResponseError, carrying
                    // the server message and the HTTP status. This is what allows the later
                    // non-null assertion on content.response.
                    if (full.response == null) {
                        return AuthResult.ErrorResult(
                            AuthError.NetworkError.BadResponseError(
                                message = full.msg,
                                code = response.status.value
                            )
                        )
                    }
                    full
                }

                // The HTTP status, not the code from the body, is reported as the error code here.
                ResultCode.BAD_RESPONSE.code -> return AuthResult.ErrorResult(
                    AuthError.NetworkError.BadResponseError(
                        message = full.msg,
                        code = response.status.value
                    )
                )

                ResultCode.UNAUTHORIZED.code -> return AuthResult.ErrorResult(
                    AuthError.NetworkError.UnauthorizedError.INSTANCE
                )

                ResultCode.VERSION_REQUIREMENT.code -> return AuthResult.ErrorResult(
                    AuthError.NetworkError.VersionRequirementError.INSTANCE
                )

                else -> return AuthResult.ErrorResult(
                    AuthError.NetworkError.ServerError.INSTANCE
                )
            }

        } catch (e: UnresolvedAddressException) {
            // An unresolvable host is reported as NoInternetError rather than as a generic
            // failure.
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic Exception catch, otherwise a cancelled
            // coroutine would be turned into an UnknownNetworkError result and keep running as if
            // it had failed normally.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // Mapping happens outside the try, so its failures are not reported as network errors
        return AuthResult.SuccessResult(content.response!!.toModel())
    }

    override suspend fun removeUserInfo(userInfoId: Int): AuthResult<UserInformationType> {
        // The given id is sent as valueId. Verification sends the same kind of id as infoId.
        val request = RemoveUserInfoRequest(valueId = userInfoId)
        val url = resolveUrl(REMOVE_USER_INFO)

        val responseData = try {
            val response = httpClient.post(url) {
                setBody(request)
            }

            val statusCode = response.status.value
            if (!inRange(ResponseStatus.SUCCESS, statusCode)) {
                return AuthResult.ErrorResult(errorForStatus(statusCode))
            }

            // Unlike getUserInfoTypes, this body is decoded directly as UserInfoTypesResponse
            // without the status envelope, so no body status code is checked.
            response.body<UserInfoTypesResponse>()

        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // Mapping runs outside the try block, so an exception thrown by toModel propagates instead
        // of becoming a network error.
        return AuthResult.SuccessResult(responseData.toModel())
    }

    override suspend fun upsertUserInfo(userInfoUpsert: UpsertUserInfo?): AuthResult<UserInformationType> {
        // The upsert argument is nullable and is passed to toModel as is. Any handling of null is
        // left to that mapper.
        val request = userInfoUpsert.toModel()

        val url = resolveUrl(ITEM_USER_INFO)

        val responseData = try {
            val response = httpClient.post(url) {
                setBody(request)
            }

            val statusCode = response.status.value
            if (!inRange(ResponseStatus.SUCCESS, statusCode)) {
                return AuthResult.ErrorResult(errorForStatus(statusCode))
            }

            // The response is decoded without the status envelope here as well, so a 2xx reply
            // counts as success whatever it contains.
            response.body<UserInfoTypesResponse>()

        } catch (e: UnresolvedAddressException) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            return AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }

        // As in removeUserInfo, failures in mapping are not converted into AuthResult errors.
        return AuthResult.SuccessResult(responseData.toModel())
    }

    override suspend fun verifyUserInfo(userInfoId: Int, securityCode: String?): AuthResult<Boolean> {
        val request = VerifyUserInfoRequest(infoId = userInfoId, securityCode = securityCode)
        val url = resolveUrl(VERIFY_ITEM_USER_INFO)

        // Here the whole try is an expression, so each catch branch yields the result directly
        // instead of using an early return.
        return try {
            val response = httpClient.post(url) {
                setBody(request)
            }

            val statusCode = response.status.value
            if (!inRange(ResponseStatus.SUCCESS, statusCode)) {
                return AuthResult.ErrorResult(errorForStatus(statusCode))
            }

            response.body<BaseResponse>().let {
                when (it.status) {
                    ResultCode.SUCCESS.code -> {
                        // A success code with a content wrapper but no payload is treated as a bad
                        // response. When the body is decoded as plain BaseResponse this check only
                        // fires if the decoded object is itself a BaseResponseWithContent.
                        if (it is BaseResponseWithContent<*> && it.response == null)
                            return AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(message = it.msg, code = response.status.value))

                        // Inside this branch the status already equals ResultCode.SUCCESS.code, so
                        // the Boolean only reports true when that code is 1.
                        AuthResult.SuccessResult(it.status == 1)
                    }

                    ResultCode.BAD_RESPONSE.code -> AuthResult.ErrorResult(AuthError.NetworkError.BadResponseError(message = it.msg,code = response.status.value))
                    ResultCode.UNAUTHORIZED.code -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
                    ResultCode.VERSION_REQUIREMENT.code -> AuthResult.ErrorResult(AuthError.NetworkError.VersionRequirementError.INSTANCE)
                    else -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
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
    }

    /**
     * Both ends of the range are inclusive, so a code equal to either bound counts as inside it.
     */
    private fun inRange(status: ResponseStatus, code: Int) = status.range.start <= code && code <= status.range.endInclusive

    /** Mapea rangos de error a tu AuthError */
    private fun errorForStatus(code: Int): AuthError =
        when {
            // Checks run top to bottom and the first matching range wins, so any narrow range
            // overlapping a broader one, such as BAD_REQUEST or SERVER_ERROR, must be listed above
            // the broader one or it is never reached.
            inRange(ResponseStatus.UNAUTHORIZED, code)       -> AuthError.NetworkError.UnauthorizedError.INSTANCE
            inRange(ResponseStatus.REQUEST_TIMEOUT, code)    -> AuthError.NetworkError.RequestTimeoutError.INSTANCE
            inRange(ResponseStatus.CONFLICT, code)           -> AuthError.NetworkError.ConflictError.INSTANCE
            inRange(ResponseStatus.PAYLOAD_TOO_LARGE, code)  -> AuthError.NetworkError.PayloadTooLargeError.INSTANCE
            inRange(ResponseStatus.TOO_MANY_REQUESTS, code)  -> AuthError.NetworkError.TooManyRequestsError.INSTANCE
            inRange(ResponseStatus.BAD_REQUEST, code)        -> AuthError.NetworkError.BadRequestError.INSTANCE
            inRange(ResponseStatus.SERVER_ERROR, code)       -> AuthError.NetworkError.ServerError.INSTANCE
            else                                             -> AuthError.NetworkError.UnknownNetworkError.INSTANCE // OTHER / UNKNOWN
        }
}
