/*
 * Suspending data-access contract for cache rows: each method takes a Kotlin Continuation and
 * returns Object, as Kotlin suspend functions compile. Reads fetch one entry by key or all
 * entries; writes upsert, delete one entity, or delete by key, by user or everything.
 */
package dao;

import cache2.CacheEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CacheDao {
  public abstract Object getCache(Continuation<? super List<CacheEntity>> continuation);

  public abstract Object getCache(String key, Continuation<? super CacheEntity> continuation);

  public abstract Object upsert(CacheEntity cacheEntity, Continuation<? super Unit> continuation);

  public abstract Object delete(CacheEntity cacheEntity, Continuation<? super Unit> continuation);

  public abstract Object deleteCache(Continuation<? super Unit> continuation);

  public abstract Object deleteCache(String str, Continuation<? super Unit> continuation);

  public abstract Object deleteUserCache(String str, Continuation<? super Unit> continuation);
}
