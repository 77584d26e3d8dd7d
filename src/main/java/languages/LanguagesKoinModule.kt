package languages

import app.language.LanguageManager
import app.messages.SessionStorage
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app's texts in the user's language (AppSession and the date texts read them).
 */
object LanguagesKoinModule {
    @JvmStatic
    fun module(): Module = module {
        single<SessionStorage> {
            LanguageManager(get(), get(), get(), get(named("ioDispatcher")))
        }
    }
}
