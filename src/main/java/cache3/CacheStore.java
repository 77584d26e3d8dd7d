package cache3;

import cache.CacheRecord;

import kotlin.coroutines.Continuation;

/**
 * Each method returns Object and takes a Continuation, the suspend-function shape: the result is
 * either the value or a suspension marker.
 */
public interface CacheStore {
    Object getCache(Continuation continuation);

    Object upsertCache(CacheRecord cacheRecord, String str, Continuation continuation);

    Object deleteCache(Continuation continuation);

    Object getCache(String str, Continuation continuation);

    Object deleteCache(String str, Continuation continuation);

    Object deleteCache(CacheRecord cacheRecord, Continuation continuation);

    Object deleteUserCache(String str, Continuation continuation);
}
