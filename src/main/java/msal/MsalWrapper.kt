package msal

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * The app's hold on MSAL: one multiple-account public client application for the company's client
 * API, the accounts signed in on it, and silent tokens for them. Every call answers through a
 * [MsalCallback].
 */
class MsalWrapper private constructor(
    private val application: IMultipleAccountPublicClientApplication
) {

    fun loadAccounts(callback: MsalCallback<List<IAccount>>) {
        application.getAccounts(object : IPublicClientApplication.LoadAccountsCallback {
            override fun onTaskCompleted(result: List<IAccount>?) = callback.onSuccess(result)
            override fun onError(exception: MsalException) = callback.onError(exception.message)
        })
    }

    /** Asks MSAL for a token of the request's scope for its account, without showing anything. */
    fun acquireToken(request: MsalRequest, callback: MsalCallback<IAuthenticationResult>) {
        val parameters = AcquireTokenSilentParameters.Builder()
            .forAccount(request.account)
            .fromAuthority(request.account.authority)
            .withScopes(listOf(request.scope))
            .forceRefresh(request.tokenRefreshed)
            .withCallback(object : SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) = callback.onSuccess(authenticationResult)
                override fun onError(exception: MsalException) = callback.onError(exception.message)
            })
            .build()
        application.acquireTokenSilentAsync(parameters)
    }

    companion object {

        /**
         * Creates MSAL's application for the client API. No MSAL configuration ships with the app,
         * so its file is written here: the client API value is the application's id, any Azure AD
         * organisation may sign in, and the redirect goes back to this package.
         */
        @JvmStatic
        fun initialize(context: Context, clientApi: String, callback: MsalCallback<MsalWrapper>) {
            val audience = JSONObject().put("type", "AzureADMultipleOrgs")
            val authority = JSONObject().put("type", "AAD").put("audience", audience)
            val configuration = JSONObject()
                .put("client_id", clientApi)
                .put("redirect_uri", "msauth://" + context.packageName + "/" + signatureHash(context))
                .put("account_mode", "MULTIPLE")
                .put("authorities", JSONArray().put(authority))
            val file = File(context.cacheDir, "msal_config.json")
            file.writeText(configuration.toString())
            PublicClientApplication.createMultipleAccountPublicClientApplication(
                context,
                file,
                object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                    override fun onCreated(application: IMultipleAccountPublicClientApplication) =
                        callback.onSuccess(MsalWrapper(application))

                    override fun onError(exception: MsalException) = callback.onError(exception.message)
                }
            )
        }

        @Suppress("DEPRECATION")
        private fun signatureHash(context: Context): String {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val digest = MessageDigest.getInstance("SHA").digest(info.signatures!![0].toByteArray())
            return URLEncoder.encode(Base64.encodeToString(digest, Base64.NO_WRAP), "UTF-8")
        }
    }
}
