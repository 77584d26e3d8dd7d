/*
 * Implements PreferencesSource over the encrypted SharedPreferences and runs every load, save and
 * remove on the injected IO dispatcher. The getter or setter is chosen from the runtime type of
 * the default or value: String, Boolean, Int or Long. Any other type, including a null default,
 * throws IllegalArgumentException, which is rethrown to the caller. Security, IO and null-result
 * failures are logged instead, so a load returns the default and a save or remove does nothing.
 */
package com.melnenix.core.database.preferences.data

import android.content.SharedPreferences
import com.melnenix.core.database.preferences.data.PreferencesDataModule.Companion.COMMON_SHARED_PREFERENCES
import com.melnenix.core.database.preferences.domain.PreferencesNullException
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging3.AppLogger
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import preferences.PreferencesSource

@Single
class PreferencesHappyDefault(
    @Named(COMMON_SHARED_PREFERENCES) private val sharedPreferences: SharedPreferences,
    @Named("ioDispatcher") private val dispatcher: CoroutineDispatcher,
) : PreferencesSource {

    companion object {
        const val TAG = "PreferencesHappy"
    }

    override suspend fun <T> load(key: String, defaultValue: T): T =

        withContext(dispatcher) {
            // A logged failure yields null, which becomes defaultValue. For example, load("count",
            // 0) after a corrupt read returns 0.
            loadFromPreferences<T> { readPreference(defaultValue, key, it) } ?: defaultValue
        }

    override suspend fun <T> save(key: String, value: T) =
        withContext(dispatcher) {
            saveToPreferences { writePreference(value, key, it) }
        }

    override suspend fun remove(key: String) =
        withContext(dispatcher) {
            saveToPreferences { removePreference(key, it) }
        }


    // Expected storage failures are logged and yield null; anything else is rethrown.
    private fun <T> handleException(msg: String, error: Exception): T? {

        // Only these three types are treated as recoverable; anything else propagates to the
        // suspend caller.
        when (error) {

            is GeneralSecurityException,
            is IOException,
            is PreferencesNullException,
            -> AppLogger.INSTANCE.error2(TAG, msg, error)

            else -> throw error
        }
        return null
    }

    private fun <T> loadFromPreferences(read: (SharedPreferences) -> Any?): T? =
        try {
            // Turning a null read into PreferencesNullException sends it down the same
            // logged-failure path as storage errors.
            val response = read(sharedPreferences)
                ?: throw PreferencesNullException()

            // T is erased, so the cast cannot fail here. It holds because readPreference picks the
            // getter from defaultValue's own type.
            @Suppress("UNCHECKED_CAST")
            response as T
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Runs for every failure, so expected errors are logged twice: here and again in
            // handleException.
            AppLogger.INSTANCE.error2(null, "", exception)
            handleException("preferences load", exception)
        }

    private fun saveToPreferences(put: (SharedPreferences.Editor) -> Unit) {
        try {
            val editor = sharedPreferences.edit()
            put(editor)
            // apply commits in memory at once and writes to disk asynchronously, so disk write
            // errors are not reported through this catch.
            editor.apply()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            AppLogger.INSTANCE.error2(null, "", exception)
            handleException<Unit>("preferences save", exception)
        }
    }

    private fun <T> readPreference(
        defaultValue: T, key: String, preferences: SharedPreferences
    ): Any? =
        when (defaultValue) {
            is String -> preferences.getString(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }

    private fun <T> writePreference(
        value: T, key: String, editor: SharedPreferences.Editor
    ) {
        // Must stay in step with readPreference's type list, or saved values could not be read
        // back.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }
    }

    private fun removePreference(key: String, editor: SharedPreferences.Editor) {
        editor.remove(key)
    }

}
