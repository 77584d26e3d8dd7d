package request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Body of the func_value request: the function whose value is asked.
 */
@Serializable
data class FuncRequest(
    val func: String
)

/**
 * A form's values as a JSON object, one string member per value.
 */
fun Map<String, String>.toJsonBody(): JsonObject = JsonObject(mapValues { entry -> JsonPrimitive(entry.value) })
