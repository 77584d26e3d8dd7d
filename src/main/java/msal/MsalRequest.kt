package msal

import com.microsoft.identity.client.IAccount

/**
 * A silent token request for one signed-in Microsoft account: the scope asked for, whether the
 * token must be refreshed, the token held so far and how it is presented, and the account's mail.
 */
data class MsalRequest(
    val account: IAccount,
    val scope: String,
    val tokenRefreshed: Boolean,
    val authToken: String,
    val authType: AuthType,
    val email: String
)
