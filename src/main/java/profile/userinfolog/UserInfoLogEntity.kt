package profile.userinfolog

import kotlinx.serialization.Serializable

/**
 * One line of a profile's user-information log as the stored profile keeps it: the text (key)
 * and its date (value); app.mapping3.MappingKt converts it to and from UserInfoLog.
 */
@Serializable
data class UserInfoLogEntity(
    val key: String,
    val value: String,
)
