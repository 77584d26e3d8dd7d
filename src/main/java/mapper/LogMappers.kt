/*
 * Five mapper objects, one per diagnostics log kind, each pairing toModel with toEntity by copying
 * fields in constructor order.
 */
package mapper

import app.diagnostics.model.ApplicationLog
import app.diagnostics.model.DeviceLog
import app.diagnostics.model.ManualLog
import app.diagnostics.model.NetworkLog
import app.diagnostics.model.ServiceLog
import app.logging.ApplicationLogEntity
import app.logging.DeviceLogEntity
import app.logging.ManualLogEntity
import app.logging.NetworkLogEntity
import app.logging.ServiceLogEntity

// The diagnostics logs between their stored rows (ObbetorDatabase) and their models; a new row
// gets its id from the database (logId null).

object ApplicationLogMapper {
    fun toModel(entity: ApplicationLogEntity) = ApplicationLog(entity.versionCode, entity.packageId)
    /**
     * The model carries no id, so an entity built here differs from one read back only in that
     * first field.
     */
    fun toEntity(log: ApplicationLog) = ApplicationLogEntity(null, log.versionCode, log.packageId)
}

object DeviceLogMapper {
    /**
     * Ten fields are copied by position; the model and entity constructors must list them in the
     * same order, or values silently land in the wrong field wherever the types match.
     */
    fun toModel(e: DeviceLogEntity) = DeviceLog(
        e.model, e.manufacturer, e.androidVersion, e.sdk, e.density, e.widthPixels, e.heightPixels, e.totalRam, e.freeRam, e.storage
    )
    fun toEntity(d: DeviceLog) = DeviceLogEntity(
        null, d.model, d.manufacturer, d.androidVersion, d.sdk, d.density, d.widthPixels, d.heightPixels, d.totalRam, d.freeRam, d.storage
    )
}

object NetworkLogMapper {
    /**
     * The entity's isWifiEnabled and isDataEnabled map to the model's wifiEnabled and dataEnabled;
     * the names differ, but the values pass through unchanged.
     */
    fun toModel(entity: NetworkLogEntity) = NetworkLog(entity.isWifiEnabled, entity.isDataEnabled)
    fun toEntity(log: NetworkLog) = NetworkLogEntity(null, log.wifiEnabled, log.dataEnabled)
}

object ServiceLogMapper {
    fun toModel(e: ServiceLogEntity) = ServiceLog(e.reqType, e.timestamp, e.endpoint, e.request, e.response)
    fun toEntity(s: ServiceLog) = ServiceLogEntity(null, s.reqType, s.timestamp, s.endpoint, s.request, s.response)
}

object ManualLogMapper {
    fun toModel(entity: ManualLogEntity) = ManualLog(entity.tag, entity.timestamp, entity.msg)
    fun toEntity(log: ManualLog) = ManualLogEntity(null, log.tag, log.timestamp, log.msg)
}
