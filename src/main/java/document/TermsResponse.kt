/*
 * Holds one document entry decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties. Every property has a default, so keys absent from the input decode to empty strings
 * or zero instead of failing.
 */
package document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.response.document.DocumentProfileResponse")
data class TermsResponse(
    @SerialName("container")
    val container: String = "",
    @SerialName("file_name")
    val fileName: String = "",
    @SerialName("type")
    val type: Int = 0,
    @SerialName("private")
    val privateAccess: Int = 0,
    @SerialName("datetime")
    val dateTime: String = "",
    @SerialName("external")
    val external: Int = 0
) {
    /**
     * Labels the output with the serial name's class rather than TermsResponse.
     */
    override fun toString(): String {
        return "DocumentProfileResponse(container=" + container + ", fileName=" + fileName + ", type=" + type +
                ", privateAccess=" + privateAccess + ", dateTime=" + dateTime + ", external=" + external + ")"
    }
}
