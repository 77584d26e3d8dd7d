package languages

import app.assets.Assets
import app.language.LanguageManager
import app.language.LocalizedLanguageSource
import app.languages.LanguagesRepository
import app.localization.StringStore
import app.messages.SessionStorage
import app.strings.LocalStrings
import cache4.LanguagesLocalDataSource
import cache4.LanguagesRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import store.CacheStore

/**
 * The app's texts in the user's language (AppSession and the date texts read them): the string
 * files, the language choice stored in the config, and LanguageManager over both.
 */
object LanguagesKoinModule {
    @JvmStatic
    fun module(): Module = module {
        single { Assets(androidContext()) }
        single<LocalStrings> { StringStore(get(), get()) }
        single<LanguagesRepository> { LocalizedLanguageSource(get()) }
        single { LanguagesLocalDataSource(get()) }
        single { cache4.LanguagesRepository(get()) }
        single { CacheStore(get()) }
        single { LanguagesRemoteDataSource(get()) }
        single<SessionStorage> {
            LanguageManager(get(), get(), get(), get(named("ioDispatcher")))
        }
    }
}
