package page.loader

import app.callback.Callback
import app.callback.IndexedCallback
import usecases.GetCurrentClientUseCase
import result.AuthResult

class PageLoader(
    private val getClientCode: IndexedCallback,
    private val getCurrentClient: GetCurrentClientUseCase,
) : Callback<String?> {
    override suspend fun invoke(): String? {
        val currentClient = getCurrentClient.invoke()
        val clientCodeInt = currentClient.toInt()
        // An error result becomes null instead of throwing, so callers get the session token only
        // on success.
        return when(val apiResult = getClientCode.invoke(clientCodeInt)) {
            is AuthResult.SuccessResult -> apiResult.data.session.token
            is AuthResult.ErrorResult -> null
        }
    }
}
