/*
 * Koin module that wires up cache storage. It builds the Room database once, exposes its cache DAO
 * as a singleton, and binds the crypto cipher to an implementation driven by the key generator.
 */
package com.melnenix.core.database.olddb.data

import android.content.Context
import androidx.room.Room
import cipher.CryptoCipherImpl
import com.melnenix.core.database.olddb.data.cryptography.KeyGenerator
import crypto.CryptoCipher
import migration.DatabaseMigrations
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
@ComponentScan
class OldDatabaseDataModule {

    @Single
    fun provideCacheDao(database: OldDatabase) = database.getCacheDao()

    @Single
    fun provideDbCryptoManager(keyGenerator: KeyGenerator): CryptoCipher =
        CryptoCipherImpl(keyGenerator)

    @Single
    fun provideOldDatabase(context: Context): OldDatabase {

        // The registered migrations let Room upgrade an existing file that has an older schema
        // version.
        return Room
            .databaseBuilder(
                context = context,
                klass = OldDatabase::class.java,
                name = OLD_DATABASE_NAME
            )
            .addMigrations(*DatabaseMigrations.migrations())
            .build()
    }

    companion object {
        private const val OLD_DATABASE_NAME: String = "wow.sqlite"
    }
}
