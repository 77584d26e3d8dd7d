package mapper

import cache.CacheRecord
import cache2.CacheEntity

/**
 * The old database's cache row and the record the app reads: key and value, with the owner and the
 * time of the write kept in the row only.
 */
fun CacheEntity.toDomainUser(): CacheRecord = CacheRecord(key, value)

fun CacheRecord.toEntity(userId: String): CacheEntity =
    CacheEntity(key, value, (System.currentTimeMillis() / 1000).toString(), userId)
