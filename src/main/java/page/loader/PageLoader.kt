package page.loader

import app.callback.Callback
import app.callback.IndexedCallback
import app.login.ClientWrapper
import usecases.GetCurrentClientUseCase
import result.AuthResult

class PageLoader(
    private val getClientCode: IndexedCallback,
    private val getCurrentClient: GetCurrentClientUseCase,
) : Callback {
    override suspend fun invoke(): String? {
        val currentClient = getCurrentClient.invoke()
        val clientCodeInt = currentClient.toInt()
        // An error result becomes null instead of throwing, so callers get the client's api only
        // on success.
        return when(val apiResult = getClientCode.invoke(clientCodeInt)) {
            is AuthResult.SuccessResult<*> -> (apiResult.data as ClientWrapper).client.clientApi
            is AuthResult.ErrorResult<*> -> null
            else -> null
        }
    }
}
