package network

import kotlinx.serialization.Serializable

/**
 * The server's answer envelope {"status", "msg", "response"}: status is a ResultCode code and msg
 * the server's message. Answers that carry data read BaseResponseWithContent.
 */
@Serializable
open class BaseResponse {
    val status: Int = ResultCode.BAD_RESPONSE.code
    val msg: String? = null
}

/** The envelope with its "response" payload; null when the server sent none. */
@Serializable
class BaseResponseWithContent<T>(val response: T? = null) : BaseResponse()
