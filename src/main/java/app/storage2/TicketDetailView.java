package app.storage2;

import java.util.List;

import app.util3.DispatcherRunner;

import cache.CacheRecord;
import cache.CacheStore;

/**
 * DbHelper's blocking access to the suspend CacheStore: each call waits on the calling thread
 * for the store's answer.
 */
public final class TicketDetailView {

    private final CacheStore cache;

    public TicketDetailView(CacheStore cache) {
        this.cache = cache;
    }

    public void put(CacheRecord record) {
        DispatcherRunner.run(continuation -> cache.upsertCache(record, continuation));
    }

    /**
     * Null when no record is stored under the key.
     */
    public CacheRecord find(String key) {
        return (CacheRecord) DispatcherRunner.run(continuation -> cache.getCache(key, continuation));
    }

    public List getAll() {
        return (List) DispatcherRunner.run(continuation -> cache.getCache(continuation));
    }

    public void remove(String key) {
        DispatcherRunner.run(continuation -> cache.deleteCache(key, continuation));
    }

    public void clear() {
        DispatcherRunner.run(continuation -> cache.deleteCache(continuation));
    }

    /**
     * Drops the records stored for the given user.
     */
    public void setBaseUrl(String userId) {
        DispatcherRunner.run(continuation -> cache.deleteUserCache(userId, continuation));
    }
}
