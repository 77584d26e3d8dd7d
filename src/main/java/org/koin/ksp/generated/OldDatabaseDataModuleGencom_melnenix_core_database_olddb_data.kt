/*
 * Wires the old database layer into Koin. Provider methods supply the database, the DAO and the
 * cipher, constructors build the rest, and every definition is a singleton.
 */
package org.koin.ksp.generated


import cache.CacheStore
import com.melnenix.core.database.olddb.data.DbHappyDefault
import com.melnenix.core.database.olddb.data.OldDatabase
import com.melnenix.core.database.olddb.data.OldDatabaseDataModule
import com.melnenix.core.database.olddb.data.OldDbSourceRoom
import com.melnenix.core.database.olddb.data.cryptography.KeyGenerator
import crypto.CryptoCipher
import dao.CacheDao
import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.registerOldDatabaseData() {
	// The lambdas capture this one provider object, so all provider-based definitions in the
	// module share it.
	val moduleInstance = OldDatabaseDataModule()
		single(qualifier = null) { moduleInstance.provideOldDatabase(get()) }.bind(OldDatabase::class)
		single(qualifier = null) { moduleInstance.provideCacheDao(get()) }.bind(CacheDao::class)
		single(qualifier = null) { moduleInstance.provideDbCryptoManager(get()) }.bind(CryptoCipher::class)
		// DbHappyDefault takes six dependencies resolved by type and is also exposed as
		// cache.CacheStore.
		single(qualifier = null) { DbHappyDefault(get(),get(),get(),get(),get(),get()) }.bind(CacheStore::class)
		// The Room-backed source is reachable as CacheStore, its interface binding.
		single(qualifier = null) { OldDbSourceRoom(get()) }.bind(cache3.CacheStore::class)
		// KeyGenerator has no extra binding, so callers must request it by its own class.
		single(qualifier = null) { KeyGenerator(get()) }
}

public fun getCom_melnenix_core_database_olddb_data_OldDatabaseDataModule() = module(createdAtStart = false) {
    registerOldDatabaseData()
}

public fun OldDatabaseDataModule.getModule() = getCom_melnenix_core_database_olddb_data_OldDatabaseDataModule()
