/*
 * Wraps another cache store so that every key and value is encrypted with the cipher on the way in
 * and decrypted on the way out. The language key is special: reads of it come from the
 * current-language config instead of the store, and writing it also updates that config, as
 * writing the current-session key updates the current user. Each write is also tagged with an
 * encrypted user id, picked from the plain key.
 */
package com.melnenix.core.database.olddb.data

import app.api.DateUpdateTranslation
import app.api.FirstLoginRequest
import app.api.LanguageRequest
import app.api.CurrentSession
import app.api.SessionsListRequest
import app.api.UpdateTranslationRequest
import cache.CacheRecord
import cache.CacheStore
import com.melnenix.core.database.olddb.domain.GetCurrentLanguage
import com.melnenix.core.database.olddb.domain.GetCurrentUser
import com.melnenix.core.database.olddb.domain.SetCurrentLanguage
import com.melnenix.core.database.olddb.domain.SetCurrentUser
import crypto.CryptoCipher
import cache3.CacheStore as OldDbSource
import org.koin.core.annotation.Single

@Single
class DbHappyDefault(
    private val oldDbSource: OldDbSource,
    private val crypto: CryptoCipher,
    private val getCurrentUser: GetCurrentUser,
    private val setCurrentUser: SetCurrentUser,
    private val getCurrentLanguage: GetCurrentLanguage,
    private val setCurrentLanguage: SetCurrentLanguage,
) : CacheStore {

    companion object {
        /**
         * Owner id for shared keys, and the fallback when no current user is set.
         */
        private const val DEFAULT_USER = "0"
    }

    override suspend fun deleteCache() =
        oldDbSource.deleteCache()

    override suspend fun deleteCache(key: String) {
        val encryptedKey = crypto.encrypt(key)
        oldDbSource.deleteCache(encryptedKey)
    }

    override suspend fun deleteUserCache(userId: String) {
        val encryptedUserId = encrypt(userId)
        oldDbSource.deleteUserCache(encryptedUserId)
    }

    override suspend fun getCache(key: String): CacheRecord? {
        // Always answered from config, so a stored language record is never read back through this
        // method.
        if (key == LanguageRequest().buildQuery()) {
            return CacheRecord(key, getCurrentLanguage())
        }
        // A record is found only if encrypting the key again gives the same text it was stored
        // under.
        val keyEncrypted = crypto.encrypt(key)
        val cacheEncrypted = oldDbSource.getCache(keyEncrypted)
        // A record whose key or value fails to decrypt comes back as null, the same as a missing
        // record.
        return cacheEncrypted?.let { decrypt(it) }
    }

    override suspend fun getCache(): List<CacheRecord> =
        oldDbSource.getCache().mapNotNull { decrypt(it) }

    override suspend fun upsertCache(cache: CacheRecord) {
        // For example, writing the current-session key with value "42" sets the current user to
        // "42", but the record itself is stored under "0", because that key is in the shared list.
        isCurrentUserSetInConfig(cache)
        isCurrentLanguageSetInConfig(cache)

        val cacheEncrypted = encrypt(cache)
        // The owner is chosen from the plain key, before it is encrypted.
        val user = getUserId(cache.key)
        val userEncrypted = encrypt(user)

        oldDbSource.upsertCache(cacheEncrypted, userEncrypted)
    }

    /**
     * Deletes by the whole encrypted record rather than by key alone; this is not part of the
     * store interface.
     */
    suspend fun deleteCache(cache: CacheRecord) {
        val cacheEncrypted = encrypt(cache)
        oldDbSource.deleteCache(cacheEncrypted)
    }

    private suspend fun decrypt(data: String) =
        crypto.decrypt(data)

    private suspend fun encrypt(data: String) =
        crypto.encrypt(data)

    private suspend fun decrypt(cache: CacheRecord): CacheRecord? {
        val decryptedKey = decrypt(cache.key)
        val decryptedValue = decrypt(cache.value)
        // Both parts must decrypt, or the record is discarded.
        return if (decryptedKey != null && decryptedValue != null) {
            cache.copy(decryptedKey, decryptedValue)
        } else {
            null
        }
    }

    private suspend fun encrypt(cache: CacheRecord) =
        cache.copy(
            encrypt(cache.key),
            encrypt(cache.value)
        )

    private suspend fun isCurrentUserSetInConfig(cache: CacheRecord) {
        if (cache.key == CurrentSession().buildPath()) {
            setCurrentUser(cache.value)
        }
    }

    private suspend fun isCurrentLanguageSetInConfig(cache: CacheRecord) {
        if (cache.key == LanguageRequest().buildQuery()) {
            setCurrentLanguage(cache.value)
        }
    }

    /**
     * Keys of the listed requests and of partial queries are stored under the default user;
     * every other key is stored under the current user, or the default user when that is empty.
     */
    private suspend fun getUserId(key: String): String {
        val userId =
            if (key.checkKey()) {
                DEFAULT_USER
            } else {
                getCurrentUser()
            }
        // Covers both branches: a non-shared key with an empty current user is stored under "0".
        return userId.ifEmpty { DEFAULT_USER }
    }

    // True when the key is one of the listed requests or contains a partial query.
    private fun String.checkKey(): Boolean {
        val checkList = listOf<String>(
            LanguageRequest().buildQuery(),
            FirstLoginRequest().buildQuery(),
            CurrentSession().buildPath(),
            SessionsListRequest().buildQuery()
        )
        val partialQueryList = listOf<String>(
            DateUpdateTranslation("").buildPath(),
            UpdateTranslationRequest("").buildQuery()
        )
        // Listed keys must match exactly, while a partial query matches anywhere in the key, so a
        // key holding the update-translation query plus extra text still counts as shared.
        return this in checkList ||
                partialQueryList.any { contains(it) }
    }
}
