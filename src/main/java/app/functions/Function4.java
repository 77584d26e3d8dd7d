/*
 * Callback taking application, device and network log entries plus a Kotlin Continuation.
 */
package app.functions;

import kotlin.coroutines.Continuation;
import log.entry.ApplicationLog;
import log.entry.DeviceLog;
import log.entry.NetworkLog;

public interface Function4 {
    Object invoke(ApplicationLog a, DeviceLog b, NetworkLog c, Continuation continuation);
}
