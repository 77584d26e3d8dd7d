/*
 * Gets a Google ID token through the Android Credential Manager, and clears the stored credential
 * state on request. onResult looks up the server client id and builds a request, then runs
 * getCredential on the injected dispatcher against the current activity. parseCredential turns the
 * response into a SuccessResult holding the token string, or into an ErrorResult naming the
 * failure. onFailure clears credential state with the stored context and reports the outcome
 * through the VoidCallback.
 */
package app.credential

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import app.activity.ActivityProvider
import app.async.VoidCallback
import app.callback2.ResponseCallback
import usecases.GetCurrentClientApiUseCase
import app.logging3.AppLogger
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import result.AuthError.CredentialError
import result.AuthResult
import result.AuthResult.ErrorResult
import result.AuthResult.SuccessResult

class GoogleCredentialProvider(
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val getCurrentClientApi: GetCurrentClientApiUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ResponseCallback {
    override suspend fun onResult(): AuthResult<Any?> {
        val clientId = getCurrentClientApi()
        // An empty client id returns before any request is built or the dispatcher is switched.
        if (clientId.isEmpty()) return ErrorResult(CredentialError.ClientEmptyError.INSTANCE)
        // Only accounts already authorized for this app are offered, and a single matching account
        // may be chosen without a prompt.
        val googleIdTokenOption = GetGoogleIdOption.Builder()
            .setServerClientId(clientId)
            .setFilterByAuthorizedAccounts(true)
            .setAutoSelectEnabled(true).build()
        val getIdTokenRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdTokenOption).build()
        return withContext(dispatcher) {
            try {
                // A missing activity ends with NullActivityError and getCredential is never
                // called.
                val activity = activityProvider.getActivity()
                    ?: return@withContext ErrorResult(CredentialError.NullActivityError.INSTANCE)
                val credentialManager = CredentialManager.create(activity)
                val creds = credentialManager.getCredential(
                    context = activity, request = getIdTokenRequest
                )
                parseCredential(creds)
            } catch (e: GetCredentialException) {
                // Only GetCredentialException is caught here, so any other exception, cancellation
                // included, leaves onResult.
                AppLogger.INSTANCE.error2(null, "", e)
                ErrorResult(CredentialError.GetCredentialError.INSTANCE)
            }
        }
    }

    // Clears the stored credential state and reports the outcome to the callback.
    override suspend fun onFailure(callback: VoidCallback) {
        try {
            val manager = CredentialManager.create(context)
            manager.clearCredentialState(ClearCredentialStateRequest())
            callback.onSuccess()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the broader Exception handler below does not report
            // it to the callback as an error.
            throw e
        } catch (e: Exception) {
            AppLogger.INSTANCE.error2(null, "", e)
            callback.onError(e)
        }
    }

    private fun parseCredential(result: GetCredentialResponse): AuthResult<Any?> {
        val credential = result.credential
        // Google ID tokens arrive as a CustomCredential; any other credential class or type is
        // logged and falls through to UnknownCredentialError.
        if (credential is CustomCredential) {
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val idToken = GoogleIdTokenCredential.createFrom(credential.data)
                    // Only the token string is returned, not the parsed credential object.
                    return SuccessResult(idToken.idToken)
                } catch (e: GoogleIdTokenParsingException) {
                    AppLogger.INSTANCE.error2(null, "", e)
                    return ErrorResult(CredentialError.GoogleIdTokenParsingError.INSTANCE)
                }
            } else {
                AppLogger.INSTANCE.error2(GoogleCredentialProvider::class.java.simpleName, "Unrecognized credential type", null)
            }
        } else {
            AppLogger.INSTANCE.error2(GoogleCredentialProvider::class.java.simpleName, "Unexpected credential type", null)
        }
        return ErrorResult(CredentialError.UnknownCredentialError.INSTANCE)
    }
}
