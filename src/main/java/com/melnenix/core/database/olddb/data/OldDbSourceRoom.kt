/*
 * Implements the cache store on top of the Room DAO and converts between domain cache records and
 * entities through the mapper functions. Reads map entities back to records, and writes attach the
 * owning user id.
 */
package com.melnenix.core.database.olddb.data

import cache.CacheRecord
import dao.CacheDao
import mapper.toDomainUser
import mapper.toEntity
import org.koin.core.annotation.Single
import cache3.CacheStore

@Single
class OldDbSourceRoom(
    private val cacheDao: CacheDao
) : CacheStore {
    override suspend fun deleteCache(key: String) {
        cacheDao.deleteCache(key)
    }

    override suspend fun deleteUserCache(userId: String) {
        cacheDao.deleteUserCache(userId)
    }
    /**
     * Returns null when the DAO finds no row for the key.
     */
    override suspend fun getCache(key: String): CacheRecord? = cacheDao
        .getCache(key)?.toDomainUser()

    override suspend fun upsertCache(cache: CacheRecord, userId: String) {
        // Upsert lets one call both insert a new record and replace a row whose key already
        // exists.
        cacheDao.upsert(
            cache.toEntity(
                userId = userId
            )
        )
    }

    override suspend fun deleteCache(cache: CacheRecord) {
        cacheDao.delete(cache.toEntity(""))
    }

    override suspend fun deleteCache() {
        cacheDao.deleteCache()
    }

    override suspend fun getCache(): List<CacheRecord> {
        return cacheDao.getCache()
            .map {
                it.toDomainUser()
            }
    }
}
