package network

import kotlinx.serialization.Serializable

/**
 * The envelope of the Ktor API answers: status (a ResultCode code: 1 success, 0 bad response,
 * -1 unauthorized, -2 version requirement) and msg, the server's reason.
 */
@Serializable
open class BaseResponse {
    val status: Int = 0
    val msg: String = ""
}

/** An envelope that also carries content under "response" (null when the server sent none). */
@Serializable
class BaseResponseWithContent<T>(val response: T? = null) : BaseResponse()
