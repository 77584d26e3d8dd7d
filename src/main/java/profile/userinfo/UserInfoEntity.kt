/*
 * Flat serializable record for one user info item, holding display flags, ordering, document
 * links, verification state and a list of content values, keyed by property names.
 */
package profile.userinfo

import app.content.DefaultContentEntity
import kotlinx.serialization.Serializable
import profile.userinfo2.UserInfoType

/**
 * No property has a default value, so decoding needs every key to be present.
 */
@Serializable
data class UserInfoEntity(
    val userInfoId: Int,
    val type: UserInfoType,
    val title: String,
    val value: String,
    val hidden: Boolean,
    val icon: String,
    val key: String,
    val visibleToUser: Boolean,
    val editableByUser: Boolean,
    val order: Int,
    val parent: ApiLocation,
    val hiddenEditable: Boolean,
    val maxCount: Int,
    val documentUrl: String,
    val documentId: String,
    val url: String,
    val idTypeUserInfo: Int,
    val verified: Boolean,
    val verifiable: Boolean,
    val values: List<DefaultContentEntity>,
    val highlightType: Int,
)
