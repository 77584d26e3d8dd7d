package com.valtevel.woworker

import exit.FakeExit
import org.koin.core.annotation.Single
import state.StateValue

/**
 * Implementación de [FakeExit]: guarda el valor recibido en [AndroidApplication].
 */
@Single
class FakeExitDefault : FakeExit {
    /**
     * Overwrites the stored value on every call; the last flag passed wins.
     */
    override suspend operator fun invoke(flag: Boolean) {
        // Wrapped in StateValue.of rather than stored as a raw Boolean.
        AndroidApplication.startupCount = StateValue.of(flag)
    }
}
