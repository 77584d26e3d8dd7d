package app.messages

import app.collections.ReadOnlyStringMap
import kotlinx.coroutines.flow.Flow

/**
 * The texts of the current language as a flow: the view models (UiStateViewModel) call it and put
 * each new set of texts into their state.
 */
class StringResources(private val sessionStorage: SessionStorage) {
    operator fun invoke(): Flow<ReadOnlyStringMap> = sessionStorage.getStringsFlow()
}
