package domain

/**
 * A document of the user's profile (Profile.documents): a file or a container in the profile's
 * document area, as mapped from the server's DocumentProfileResponse and stored as
 * entities.DocumentProfileEntity (app.mapping.UserInfoMapper converts between the two).
 */
data class TermsModel(
    val container: String,
    val fileName: String,
    val type: TermsCategory,
    val privateAccess: Boolean,
    val dateTime: String,
    val external: Boolean,
    val securityPin: String = "",
)
