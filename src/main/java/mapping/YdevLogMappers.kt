package mapping

import app.diagnostics.model.DiagnosticsRecords
import app.diagnostics.model.ServiceLog
import obbetor.request.Application
import obbetor.request.Device
import obbetor.request.ManualLog
import obbetor.request.Network
import obbetor.request.ServiceHistory
import obbetor.request.YdevModeRecordsDto

/**
 * The request body of the debug-log upload: every section of the stored records, field by field;
 * a missing application, device or network section stays null.
 */
fun DiagnosticsRecords.toYdevLogRequest(): YdevModeRecordsDto = YdevModeRecordsDto(
    application = application?.let { Application(it.versionCode, it.packageId) },
    device = device?.let {
        Device(it.model, it.manufacturer, it.androidVersion, it.sdk, it.density, it.widthPixels,
            it.heightPixels, it.totalRam, it.freeRam, it.storage)
    },
    network = network?.let { Network(it.wifiEnabled, it.dataEnabled) },
    servicesHistory = servicesHistory.map {
        val log = it as ServiceLog
        ServiceHistory(log.reqType, log.timestamp, log.endpoint, log.request, log.response)
    },
    manualLogs = manualLogs.map {
        val log = it as app.diagnostics.model.ManualLog
        ManualLog(log.tag, log.timestamp, log.msg)
    },
)
