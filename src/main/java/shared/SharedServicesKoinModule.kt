package shared

import app.messages.SessionStorage
import app.messages.StringResources
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The texts the screens' view models show, read from the session's language store, so that a
 * change of language reaches every open screen.
 */
object SharedServicesKoinModule {
    @JvmStatic
    fun module(): Module = module {
        factory<StringResources> {
            val storage = get<SessionStorage>()
            StringResources { storage.getStringsFlow() }
        }
    }
}
