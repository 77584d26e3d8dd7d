/*
 * Serializable data class with nullable application, device and network sections and two required
 * lists whose JSON keys are snake_case.
 */
package obbetor.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YdevModeRecordsDto(
    val application: Application?,
    val device: Device?,
    val network: Network?,
    @SerialName("services_history") val servicesHistory: List<ServiceHistory>,
    @SerialName("manual_logs") val manualLogs: List<ManualLog>,
)
