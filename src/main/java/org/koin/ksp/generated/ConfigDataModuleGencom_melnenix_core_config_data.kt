/*
 * Registers the config data layer in Koin: a repository exposed as SessionStore and a local data
 * store exposed as ConfigLocalDataStore.
 */
package org.koin.ksp.generated

import datasource.ConfigLocalDataStore
import app.session3.SessionStore

import com.melnenix.core.config.data.ConfigDataModule
import com.melnenix.core.config.data.ConfigRepositoryDefault
import com.melnenix.core.config.data.local.ConfigLocalDataStoreDefault
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val ConfigDataModule.module: Module
	get() = com_melnenix_core_config_data_ConfigDataModule

val com_melnenix_core_config_data_ConfigDataModule: Module
	get() = module {
		// Any caller resolving SessionStore receives this repository, and as a single it is
		// shared.
		single { _ -> ConfigRepositoryDefault(get()) } bind app.session3.SessionStore::class
		// The first argument must be defined under the "config-app" name, while the second is
		// resolved by type alone.
		single { _ -> ConfigLocalDataStoreDefault(get(qualifier = StringQualifier("config-app")), get()) } bind ConfigLocalDataStore::class
	}
