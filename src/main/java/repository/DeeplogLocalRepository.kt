package repository

import app.diagnostics.model.ApplicationLog
import app.diagnostics.model.DeviceLog
import app.diagnostics.model.ManualLog
import app.diagnostics.model.NetworkLog
import app.diagnostics.model.ServiceLog
import result.AuthResult

/**
 * The diagnostics log kept on the device (ObbetorLocalRepositoryDefault): each kind of record is
 * stored, the store can be emptied, and the stored records sent to the server.
 */
interface DeeplogLocalRepository {
    suspend fun storeApplicationObbetor(applicationLog: ApplicationLog)

    suspend fun storeDeviceObbetor(deviceLog: DeviceLog)

    suspend fun storeNetworkObbetor(networkLog: NetworkLog)

    suspend fun storeServiceObbetor(serviceLog: ServiceLog)

    suspend fun storeManualObbetor(manualLog: ManualLog)

    suspend fun emptyObbetorDB()

    suspend fun sendYdevLogs(): AuthResult<Unit>
}
