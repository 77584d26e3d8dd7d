/*
 * Suspend-style store of CacheRecord entries. It reads all entries or one chosen by a String,
 * upserts a record together with a String, and deletes everything, by String, by record or per
 * user String. Each method takes a Continuation and returns its result or a suspension marker.
 */
package cache3;

import cache.CacheRecord;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CacheStore {
    Object getCache(Continuation<? super List<CacheRecord>> continuation);

    Object upsertCache(CacheRecord cacheRecord, String str, Continuation<? super Unit> continuation);

    Object deleteCache(Continuation<? super Unit> continuation);

    Object getCache(String str, Continuation<? super CacheRecord> continuation);

    Object deleteCache(String str, Continuation<? super Unit> continuation);

    Object deleteCache(CacheRecord cacheRecord, Continuation<? super Unit> continuation);

    Object deleteUserCache(String str, Continuation<? super Unit> continuation);
}
