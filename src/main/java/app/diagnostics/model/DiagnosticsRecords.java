/*
 * Bundles one diagnostics capture: the application, device and network snapshots plus two lists of
 * entries. The three snapshots may be null while both lists must be present, and equals, hashCode
 * and toString handle the nulls.
 */
package app.diagnostics.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DiagnosticsRecords {
    private final ApplicationLog application;
    private final DeviceLog device;
    private final NetworkLog network;
    /**
     * Both lists are raw and stored as passed without copying, so later changes by the caller
     * change what the getters return and what equals and hashCode see.
     */
    private final List servicesHistory;
    private final List manualLogs;

    public DiagnosticsRecords(
            ApplicationLog application,
            DeviceLog device,
            NetworkLog network,
            List servicesHistory,
            List manualLogs
    ) {
        super();
        // Only the lists are checked; application, device and network are accepted as null.
        Intrinsics.checkNotNullParameter(servicesHistory, "servicesHistory");
        Intrinsics.checkNotNullParameter(manualLogs, "manualLogs");
        this.application = application;
        this.device = device;
        this.network = network;
        this.servicesHistory = servicesHistory;
        this.manualLogs = manualLogs;
    }

    public final ApplicationLog getApplication() {
        return application;
    }

    public final DeviceLog getDevice() {
        return device;
    }

    public final List getManualLogs() {
        return manualLogs;
    }

    public final NetworkLog getNetwork() {
        return network;
    }

    public final List getServicesHistory() {
        return servicesHistory;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DiagnosticsRecords)) {
            return false;
        }
        DiagnosticsRecords records = (DiagnosticsRecords) object;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
        // different, so records missing the same parts can still compare equal.
        if (!Intrinsics.areEqual(application, records.application)) {
            return false;
        }
        if (!Intrinsics.areEqual(device, records.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(network, records.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(servicesHistory, records.servicesHistory)) {
            return false;
        }
        if (!Intrinsics.areEqual(manualLogs, records.manualLogs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ApplicationLog applicationLog = application;
        DeviceLog deviceLog = device;
        NetworkLog networkLog = network;
        // A null part contributes 0. Example: all three parts null and both lists empty (hash 1
        // each) gives 0 through the first three steps, then 0 * 31 + 1 = 1, then 1 * 31 + 1 = 32.
        return ((((((applicationLog != null ? applicationLog.hashCode() : 0) * 31) + (deviceLog != null ? deviceLog.hashCode() : 0)) * 31) + (networkLog != null ? networkLog.hashCode() : 0)) * 31 + servicesHistory.hashCode()) * 31 + manualLogs.hashCode();
    }

    @Override
    public String toString() {
        return "YdevModeRecords(application=" + application + ", device=" + device + ", network=" + network + ", servicesHistory=" + servicesHistory + ", manualLogs=" + manualLogs + ')';
    }

}
