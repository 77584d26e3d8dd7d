/*
 * Stores the chosen language in the cache database as a record whose key is the query string a
 * LanguageRequest builds and whose value is the language code.
 */
package store;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.api.LanguageRequest;
import cache.CacheRecord;
import kotlin.jvm.internal.Intrinsics;
import app.language.Language2;
import app.language2.LanguageKt;

public final class CacheStore {
    private final cache.CacheStore db;

    public CacheStore(cache.CacheStore dbHappy) {
        Intrinsics.checkNotNullParameter(dbHappy, "dbHappy");
        this.db = dbHappy;
    }

    public final Object save(Language2 language, Continuation<? super Unit> continuation) {
        Object upsertCache = this.db.upsertCache(new CacheRecord(new LanguageRequest().buildQuery(), LanguageKt.toCode(language)), continuation);
        // Under the coroutine continuation rule, the suspended marker is passed up so the caller
        // waits for the upsert, and any other result means it already finished, so Unit is
        // returned.
        if (upsertCache == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return upsertCache;
        }
        return Unit.INSTANCE;
    }
}
