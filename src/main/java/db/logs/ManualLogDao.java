/*
 * Kotlin suspend calls to clear and list ManualLogEntity rows, plus an ordinary insert that runs
 * synchronously on the caller's thread.
 */
package db.logs;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.ManualLogEntity;

public interface ManualLogDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    void insert(ManualLogEntity entity);

    Object getAll(final Continuation<? super List<ManualLogEntity>> continuation);
}
