package app.messages

import app.collections.ReadOnlyStringMap
import kotlinx.coroutines.flow.Flow

/**
 * The app's texts in the user's language, as a flow that emits again whenever the language or its
 * texts change (the screens' view models copy each emission into their state).
 */
fun interface StringResources {
    operator fun invoke(): Flow<ReadOnlyStringMap>
}
