/*
 * Serializable pair of a log entry's text and its date string.
 */
package app.userinfo3

import kotlinx.serialization.Serializable

@Serializable()
data class UserInfoLogResponse (
	val text: String,
	val date: String
)
