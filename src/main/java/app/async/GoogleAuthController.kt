/*
 * Starts login and logout tasks as coroutines in the injected scope; each method returns
 * immediately and hands its callback to the task's run.
 */
package app.async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoogleAuthController(
    private val loginGoogleUseCase: StringTask,
    private val logoutGoogleUseCase: VoidTask,
    private val scope: CoroutineScope
) {
    fun loginGoogle(callback: StringCallback) {
        // If the scope is cancelled, the task may stop before the callback is invoked.
        scope.launch { loginGoogleUseCase.run(callback) }
    }

    fun logoutGoogle(callback: VoidCallback) {
        scope.launch { logoutGoogleUseCase.run(callback) }
    }

}
