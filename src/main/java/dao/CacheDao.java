package dao;

import cache2.CacheEntity;
import kotlin.coroutines.Continuation;

/**
 * getCache with a key gives a single CacheEntity or null; without a key it gives a list of all
 * rows.
 */
public interface CacheDao {
  public abstract Object getCache(Continuation continuation);

  public abstract Object getCache(String key, Continuation continuation);

  public abstract Object upsert(CacheEntity cacheEntity, Continuation continuation);

  public abstract Object delete(CacheEntity cacheEntity, Continuation continuation);

  public abstract Object deleteCache(Continuation continuation);

  public abstract Object deleteCache(String str, Continuation continuation);

  public abstract Object deleteUserCache(String str, Continuation continuation);
}
