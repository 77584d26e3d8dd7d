/*
 * Suspend-style contract for a store of cache records. Each method takes a Kotlin continuation and
 * either returns its result directly or delivers it later through that continuation. The overloads
 * split reads and deletes of every record from those of a single key.
 */
package cache;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CacheStore {

    public Object upsertCache(CacheRecord cache, Continuation<? super Unit> continuation);

    public Object getCache(Continuation<? super List<CacheRecord>> continuation);

    public Object getCache(String key, Continuation<? super CacheRecord> continuation);

    public Object deleteCache(String key, Continuation<? super Unit> continuation);

    public Object deleteCache(Continuation<? super Unit> continuation);

    public Object deleteUserCache(String userId, Continuation<? super Unit> continuation);
}
