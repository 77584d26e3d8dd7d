/*
 * Declares the Koin module for preference storage: a named SharedPreferences, a MasterKey and a
 * PreferencesHappyDefault source built on them. String qualifiers link the source to the exact
 * SharedPreferences and dispatcher it needs.
 */
package org.koin.ksp.generated

import android.content.SharedPreferences
import androidx.security.crypto.MasterKey
import com.melnenix.core.database.preferences.data.PreferencesDataModule
import com.melnenix.core.database.preferences.data.PreferencesHappyDefault
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import preferences.PreferencesSource

public val PreferencesDataModule.module: Module
	get() = com_melnenix_core_database_preferences_data_PreferencesDataModule

public val com_melnenix_core_database_preferences_data_PreferencesDataModule: Module
	get() = module {
		// One PreferencesDataModule object is made per module build and shared by the provider
		// lambdas below.
		val moduleInstance = PreferencesDataModule()
		// The bind also makes this instance resolvable by the plain SharedPreferences type.
		single(qualifier = StringQualifier("commonSharedPreferences")) { _ ->
			moduleInstance.provideSharedPreferences(get(), get())
		} bind SharedPreferences::class
		single { _ ->
			moduleInstance.provideMasterKey(get())
		} bind MasterKey::class
		// Needs an "ioDispatcher" definition from another loaded module. Consumers request this
		// source as PreferencesSource.
		single { _ ->
			PreferencesHappyDefault(
				get(qualifier = StringQualifier("commonSharedPreferences")),
				get(qualifier = StringQualifier("ioDispatcher"))
			)
		} bind PreferencesSource::class
	}
