/*
 * Koin module that builds the encrypted preference store. A singleton AES-256-GCM master key feeds
 * an EncryptedSharedPreferences instance bound under the COMMON_SHARED_PREFERENCES qualifier.
 * @ComponentScan also registers the annotated classes of this package, such as the preferences
 * source.
 */
package com.melnenix.core.database.preferences.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Module
@ComponentScan
class PreferencesDataModule {

    companion object {
        /**
         * Qualifier used both by the provider and at injection sites; the two strings must match
         * or Koin cannot resolve the binding.
         */
        const val COMMON_SHARED_PREFERENCES = "commonSharedPreferences"
    }

    @Single
    fun provideMasterKey(context: Context): MasterKey {
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    @Single
    @Named(COMMON_SHARED_PREFERENCES)
    fun provideSharedPreferences(
        context: Context, masterKey: MasterKey
    ): SharedPreferences {
        // Key names use deterministic AES-SIV, so a given name always encrypts to the same entry
        // and lookups work. Values use AES-GCM.
        return EncryptedSharedPreferences.create(
            context,
            "app_preferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
