package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the Ktor API requests; HttpClientFactory fills in the session id, idiom and version
 * before each POST is sent.
 */
@Serializable
abstract class BaseRequest {
    @SerialName("session_id")
    var sessionId: String? = null

    @SerialName("idiom")
    private var idiom: String? = null

    @SerialName("version")
    private var version: String? = null

    fun setIdiom(idiom: String) {
        this.idiom = idiom
    }

    fun setVersion(version: String) {
        this.version = version
    }
}
