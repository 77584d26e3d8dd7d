/*
 * Guards caller blocks with one Mutex shared by runLocked and withMutex, and reads page count and
 * cache size from a PageCache created with 0; its state flow emits nothing.
 */
package app.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

class FileCacheStore(private val filePath: String) : CacheStore {
    override val state: Flow<Unit> = flow {}

    private val mutex = Mutex()
    private val cache = PageCache(0)

    override suspend fun getPageCount(): Int = cache.pageCount()
    /**
     * Never waits for the lock: the block runs either way and receives whether the lock was taken,
     * and only a taken lock is released afterwards.
     */
    override suspend fun runLocked(block: suspend (Boolean) -> Any?): Any? {
        val acquired = mutex.tryLock()
        return try {
            block(acquired)
        } finally {
            if (acquired) mutex.unlock()
        }
    }

    override suspend fun getCacheSize(): Int = cache.cacheSize()
    override suspend fun <T> withMutex(block: suspend () -> T): T {
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }
}
