package cache;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style store: each call takes a Continuation and returns an Object result.
 */
public interface CacheStore {

    public Object upsertCache(CacheRecord cache, Continuation continuation);

    public Object getCache(Continuation continuation);

    public Object getCache(String key, Continuation continuation);

    public Object deleteCache(String key, Continuation continuation);

    public Object deleteCache(Continuation continuation);

    public Object deleteUserCache(String userId, Continuation continuation);
}
