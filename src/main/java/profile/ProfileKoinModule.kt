/*
 * Registers with Koin one encrypted profile database and its DAO; the DAO definition resolves the
 * database definition, so both share one database.
 */
package profile

import com.melnenix.core.database.olddb.data.cryptography.KeyGenerator
import com.melnenix.features.profile.main.data.datasource.local.ProfileDatabase
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The encrypted profile cache, keyed with the app's stored secret key, and its DAO.
 */
object ProfileKoinModule {
    @JvmStatic
    fun module(): Module = module {
        single {
            // runBlocking holds the resolving thread until the suspending key generation returns.
            val key = runBlocking { get<KeyGenerator>().generateSecretKey() }
            // The key's encoded bytes are passed to getDatabase as Base64 text.
            ProfileDatabase.getDatabase(androidContext(), Base64.getEncoder().encodeToString(key.encoded))
        }
        single { get<ProfileDatabase>().getProfileDao() }
    }
}
