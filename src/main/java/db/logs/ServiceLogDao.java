/*
 * Kotlin suspend calls to clear and list ServiceLogEntity rows, and an ordinary insert that runs
 * synchronously on the caller's thread.
 */
package db.logs;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.ServiceLogEntity;

public interface ServiceLogDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    void insert(ServiceLogEntity entity);

    Object getAll(final Continuation<? super List<ServiceLogEntity>> continuation);
}
