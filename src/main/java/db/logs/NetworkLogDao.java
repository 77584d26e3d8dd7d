/*
 * Kotlin suspend functions, seen from Java, that store and read NetworkLogEntity rows.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.NetworkLogEntity;

public interface NetworkLogDao {
    Object insert(NetworkLogEntity entity, Continuation<? super Unit> continuation);

    Object getEntry(Continuation<? super NetworkLogEntity> continuation);
}
