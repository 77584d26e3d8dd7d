/*
 * Reads and stores ApplicationLogEntity rows through Kotlin suspend functions, seen from Java as
 * methods that take a Continuation and return Object.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.ApplicationLogEntity;

public interface ApplicationLogDao {
    Object getEntry(Continuation<? super ApplicationLogEntity> continuation);

    Object insert(ApplicationLogEntity entity, Continuation<? super Unit> continuation);
}
