/*
 * Describes a client's configuration as decoded from JSON by kotlinx.serialization, with
 * @SerialName mapping snake_case keys onto properties and unannotated properties such as logo or
 * mode using their own names as keys.
 */
package app.clientcode.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("SpellCheckingInspection")
@Serializable
@SerialName("com.melnenix.features.clientCode.impl.data.remote.model.response.ClientResponse")
data class ClientResponse(
    @SerialName("client_id")
    val clientId: Int = 0,
    val name: String? = "",
    @SerialName("type_login")
    val typeLogin: Int = 0,
    val logoResource: Int = 0,
    val logo: String? = "",
    @SerialName("logo_bn")
    val logoBn: String? = "",
    val color: String? = "",
    @SerialName("second_color")
    val secondColor: String? = "",
    @SerialName("third_color")
    val thirdColor: String? = "",
    @SerialName("client_api")
    val clientApi: String? = "",
    @SerialName("remember_password")
    val rememberPassword: Int = 0,
    @SerialName("password_url")
    val passwordUrl: String = "",
    @SerialName("registration_enabled")
    val registrationEnable: Int = 0,
    @SerialName("registration_url")
    val registrationUrl: String = "",
    @SerialName("public_user")
    val publicUser: Int = 0,
    @SerialName("custom_text")
    val customText: CustomTextResponse = CustomTextResponse(),
    val mode: Int = 0,
    @SerialName("mode_msg")
    val modeMsg: String? = "",
    val domains: String? = null,
    @SerialName("login_host")
    val loginHost: String? = null,
    @SerialName("login_redirect")
    val loginRedirect: String? = null,
    @SerialName("login_platform_name")
    val loginPlatformName: String? = null,
    @SerialName("login_userinfo")
    val loginUserInfo: String = "",
    val registered: Int = 0,
    @SerialName("login_external")
    val loginExternal: Int = 0,
    @SerialName("profile_image")
    val profileImage: String = "",
    @SerialName("identifier_placeholder")
    val identifierPlaceholder: String = ""
)
