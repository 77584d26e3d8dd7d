package request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.BaseRequest

/**
 * Body of the func_value request: the function whose value is asked, with the session, idiom and
 * version the client fills in.
 */
@Serializable
data class FuncRequest(
    val func: String
) : BaseRequest()

/**
 * A form's values as a JSON object, one string member per value.
 */
fun Map<String, String>.toJsonBody(): JsonObject = JsonObject(mapValues { entry -> JsonPrimitive(entry.value) })
