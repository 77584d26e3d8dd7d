/*
 * LogStore backed by ObbetorDatabase. Each store call converts a domain model to its entity
 * through the matching mapper and inserts it through that table's DAO. getYdevModeRecords reads
 * every table back into one DiagnosticsRecords. deleteLogs clears part of the data.
 */
package com.melnenix.obbetor.data.local

import app.diagnostics.model.ApplicationLog
import app.diagnostics.model.DeviceLog
import app.diagnostics.model.DiagnosticsRecords
import app.diagnostics.model.ManualLog
import app.diagnostics.model.NetworkLog
import app.diagnostics.model.ServiceLog
import app.logs.LogStore
import mapper.ApplicationLogMapper
import mapper.DeviceLogMapper
import mapper.ManualLogMapper
import mapper.NetworkLogMapper
import mapper.ServiceLogMapper
import org.koin.core.annotation.Single

@Single
class ObbetorLocalDataSourceDefault(private val db: ObbetorDatabase) : LogStore {
    override suspend fun getYdevModeRecords(): DiagnosticsRecords {
        // Application, device and network logs are read as a single entry each; an empty table
        // yields null in the record.
        val applicationLog = db.applicationLogDao().getEntry()?.let {
            ApplicationLogMapper.toModel(
                it
            )
        }
        val deviceLog = db.deviceLogDao().getEntry()?.let { DeviceLogMapper.toModel(it) }
        val networkLog = db.networkLogDao().getEntry()?.let { NetworkLogMapper.toModel(it) }
        // Service and manual logs are read in full; an empty table yields an empty list, not null.
        val servicesHistory = db.serviceLogDao().getAll().map { ServiceLogMapper.toModel(it) }
        val manualLogs = db.manualLogDao().getAll().map { ManualLogMapper.toModel(it) }
        // Arguments are positional, so their order must match the DiagnosticsRecords constructor.
        return DiagnosticsRecords(
            applicationLog,
            deviceLog,
            networkLog,
            servicesHistory,
            manualLogs
        )
    }

    override suspend fun storeApplicationObbetor(applicationLog: ApplicationLog) {
        db.applicationLogDao().insert(ApplicationLogMapper.toEntity(applicationLog))
    }

    override suspend fun storeDeviceObbetor(deviceLog: DeviceLog) {
        db.deviceLogDao().insert(DeviceLogMapper.toEntity(deviceLog))
    }

    override suspend fun storeNetworkObbetor(networkLog: NetworkLog) {
        db.networkLogDao().insert(NetworkLogMapper.toEntity(networkLog))
    }

    override suspend fun storeServiceObbetor(serviceLog: ServiceLog) {
        db.serviceLogDao().insert(ServiceLogMapper.toEntity(serviceLog))
    }

    override suspend fun storeManualLogObbetor(manualLog: ManualLog) {
        db.manualLogDao().insert(ManualLogMapper.toEntity(manualLog))
    }

    /**
     * Only service and manual rows are removed; application, device and network entries remain and
     * are returned again by getYdevModeRecords.
     */
    override suspend fun deleteLogs() {
        db.serviceLogDao().deleteAll()
        db.manualLogDao().deleteAll()
    }
}
