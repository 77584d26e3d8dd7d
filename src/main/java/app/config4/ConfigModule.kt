/*
 * Provides one Preferences DataStore, named config-app, to Koin as a single instance built from
 * the Android context.
 */
package app.config4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The delegate sits at top level so every Context shares one DataStore for this file name.
 */
val Context.configDataStore by preferencesDataStore(name = "config-app")

val configModule = module {
    // Injection points must ask for the named config-app qualifier to receive this instance.
    single<DataStore<Preferences>>(named("config-app")) {
        androidContext().configDataStore
    }
}
