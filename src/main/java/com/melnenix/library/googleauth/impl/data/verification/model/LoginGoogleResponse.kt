/*
 * Holds a Google login response decoded by kotlinx.serialization; every field defaults to null, so
 * missing JSON keys still decode.
 */
package com.melnenix.library.googleauth.impl.data.verification.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LoginGoogleResponse(
    @SerialName("session_id")
    val sessionId: String? = null,

    @SerialName("first_name")
    val firstName: String? = null,

    @SerialName("last_name")
    val lastName: String? = null,

    @SerialName("external_id")
    val externalId: String? = null
)
