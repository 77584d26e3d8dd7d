/*
 * Kotlin suspend functions, seen from Java, that read and store DeviceLogEntity rows.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.DeviceLogEntity;

public interface DeviceLogDao {
    Object getEntry(Continuation<? super DeviceLogEntity> continuation);

    Object insert(DeviceLogEntity entity, Continuation<? super Unit> continuation);
}
