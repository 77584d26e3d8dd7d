/*
 * Koin singleton implementing DeeplogLocalRepository by forwarding each store call to the matching
 * LogStore method. Clearing goes to LogStore.deleteLogs, and sending reads the ydev records and
 * passes them to YdevLogSender.
 */
package com.melnenix.obbetor.data

import app.diagnostics.model.ApplicationLog
import app.diagnostics.model.DeviceLog
import app.diagnostics.model.ManualLog
import app.diagnostics.model.NetworkLog
import app.diagnostics.model.ServiceLog
import repository.DeeplogLocalRepository
import app.logs.LogStore
import app.logs.YdevLogSender
import result.AuthResult
import org.koin.core.annotation.Single

@Single
class ObbetorLocalRepositoryDefault(
    private val obbetorLocal: LogStore,
    private val obbetorRemote: YdevLogSender
) : DeeplogLocalRepository {

    override suspend fun storeApplicationObbetor(applicationLog: ApplicationLog) {
        obbetorLocal.storeApplicationObbetor(applicationLog)
    }

    override suspend fun storeDeviceObbetor(deviceLog: DeviceLog) {
        obbetorLocal.storeDeviceObbetor(deviceLog)
    }

    override suspend fun storeNetworkObbetor(networkLog: NetworkLog) {
        obbetorLocal.storeNetworkObbetor(networkLog)
    }

    override suspend fun storeServiceObbetor(serviceLog: ServiceLog) {
        obbetorLocal.storeServiceObbetor(serviceLog)
    }

    /**
     * Manual logs go to storeManualLogObbetor, whose name differs from the other store methods.
     */
    override suspend fun storeManualObbetor(manualLog: ManualLog) {
        obbetorLocal.storeManualLogObbetor(manualLog)
    }

    /**
     * What is cleared depends on the LogStore; ObbetorLocalDataSourceDefault clears only the
     * service and manual tables.
     */
    override suspend fun emptyObbetorDB() {
        obbetorLocal.deleteLogs()
    }

    /**
     * Records are read before sending, and local logs are deleted only on a SuccessResult. Any
     * other result keeps them for a later attempt. The sender's result is returned unchanged.
     */
    override suspend fun sendYdevLogs(): AuthResult<Unit> {
        val records = obbetorLocal.getYdevModeRecords()
        return obbetorRemote.sendYdevLogs(records).also { result ->
            if (result is AuthResult.SuccessResult<*>) {
                obbetorLocal.deleteLogs()
            }
        }
    }
}
