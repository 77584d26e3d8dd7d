/*
 * Converts log entries from the log.entry package into the diagnostics model classes of the same
 * simple names, one static method per type. Each method throws a NullPointerException naming
 * "<this>" for a null entry and otherwise copies fields in constructor order.
 */
package mapping;

import app.diagnostics.model.ApplicationLog;
import app.diagnostics.model.DeviceLog;
import app.diagnostics.model.ManualLog;
import app.diagnostics.model.NetworkLog;
import app.diagnostics.model.ServiceLog;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypeMappers {

    public static ApplicationLog toPair(log.entry.ApplicationLog entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        // Only the version code and package id are carried over.
        return new ApplicationLog(entry.getVersionCode(), entry.getPackageID());
    }

    public static DeviceLog toDetail(log.entry.DeviceLog entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        // The ten device fields are passed in this exact order, which must match the DeviceLog
        // constructor.
        return new DeviceLog(entry.getModel(), entry.getManufacturer(), entry.getAndroidVersion(), entry.getSdk(), entry.getDensity(), entry.getWidthPixels(), entry.getHeightPixels(), entry.getTotalRam(), entry.getFreeRam(), entry.getStorage());
    }

    public static ManualLog toSession(log.entry.ManualLog entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        // The timestamp is the time of conversion, not a value taken from the entry.
        return new ManualLog(entry.getTag(), System.currentTimeMillis(), entry.getMsg());
    }

    public static NetworkLog toSummary(log.entry.NetworkLog entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        return new NetworkLog(entry.getWifiEnabled(), entry.getDataEnabled());
    }

    public static ServiceLog toEvent(log.entry.ServiceLog entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        // As in toSession, the time comes from the clock at conversion. The request and response
        // are copied unchanged.
        return new ServiceLog(entry.getReqType(), System.currentTimeMillis(), entry.getEndpoint(), entry.getRequest(), entry.getResponse());
    }
}
