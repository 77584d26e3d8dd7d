/*
 * Storage contract for diagnostic logs: one store method per log kind, a bulk delete and a read of
 * collected records. Each method takes a Kotlin Continuation and returns Object, which is how a
 * suspend function appears from Java.
 */
package app.logs;

import kotlin.coroutines.Continuation;

import app.diagnostics.model.ApplicationLog;
import app.diagnostics.model.DeviceLog;
import app.diagnostics.model.ManualLog;
import app.diagnostics.model.NetworkLog;
import app.diagnostics.model.ServiceLog;

public interface LogStore {
    Object deleteLogs(Continuation continuation);

    Object getYdevModeRecords(Continuation<? super app.diagnostics.model.DiagnosticsRecords> continuation);

    Object storeApplicationObbetor(ApplicationLog log, Continuation continuation);

    Object storeDeviceObbetor(DeviceLog log, Continuation continuation);

    Object storeManualLogObbetor(ManualLog log, Continuation continuation);

    Object storeNetworkObbetor(NetworkLog log, Continuation continuation);

    Object storeServiceObbetor(ServiceLog log, Continuation continuation );
}
