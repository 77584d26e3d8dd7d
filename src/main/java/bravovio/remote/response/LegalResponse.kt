/*
 * Carries one legal text, its question wording, Int flags and linked document; SerialName maps the
 * snake_case JSON keys.
 */
package bravovio.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to empty strings or 0; only id may hold null.
 */
@Serializable
data class LegalResponse(
    var id: String? = "",
    val title: String = "",
    val text: String = "",
    val question: String = "",
    @SerialName("question_negative")
    val questionNegative: String = "",
    val mandatory: Int = 0,
    @SerialName("response_date")
    val responseDate: String = "",
    val accepted: Int = 0,
    @SerialName("allow_multiple_responses")
    val allowMultipleResponses: Int = 0,
    @SerialName("document_title")
    val documentTitle: String = "",
    @SerialName("document_url")
    val documentUrl: String = ""
)
