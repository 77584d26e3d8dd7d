/*
 * These are the serializable parts of the debug-log body. kotlinx.serialization writes each
 * property under its SerialName key when one is given and under the property name otherwise, so
 * the JSON has width_pixels but model.
 */
package obbetor.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The sections of a YdevModeRecordsDto, as sent to the debug-log endpoint (api/ydev/create_log).

@Serializable
data class Application(
    @SerialName("version_code") val versionCode: String,
    @SerialName("package_id") val packageId: String,
)

/**
 * Every device figure, including the pixel sizes and RAM, is sent as a JSON string, not a number.
 */
@Serializable
data class Device(
    val model: String,
    val manufacturer: String,
    @SerialName("android_version") val androidVersion: String,
    val sdk: String,
    val density: String,
    @SerialName("width_pixels") val widthPixels: String,
    @SerialName("height_pixels") val heightPixels: String,
    @SerialName("total_ram") val totalRam: String,
    @SerialName("free_ram") val freeRam: String,
    val storage: String,
)

@Serializable
data class Network(
    @SerialName("wifi_enabled") val wifiEnabled: Boolean,
    @SerialName("data_enabled") val dataEnabled: Boolean,
)

/**
 * Each recorded call carries its timestamp as a Long, with the request and response kept as text.
 */
@Serializable
data class ServiceHistory(
    @SerialName("req_type") val reqType: String,
    val timestamp: Long,
    val endpoint: String,
    val request: String,
    val response: String,
)

@Serializable
data class ManualLog(
    val tag: String,
    val timestamp: Long,
    val msg: String,
)
