/*
 * Declares the Koin module that supplies PreferencesHappyJavaHelper as one shared instance.
 */
package org.koin.ksp.generated

import com.melnenix.core.database.preferences.domain.PreferencesDomainModule
import com.melnenix.core.database.preferences.domain.PreferencesHappyJavaHelper
import org.koin.core.module.Module
import org.koin.dsl.module

public val PreferencesDomainModule.module: Module
	get() = com_melnenix_core_database_preferences_domain_PreferencesDomainModule

public val com_melnenix_core_database_preferences_domain_PreferencesDomainModule: Module
	get() = module {
		// The helper's single constructor argument is resolved by type when the helper is first
		// requested.
		single { _ -> PreferencesHappyJavaHelper(get()) }
	}
