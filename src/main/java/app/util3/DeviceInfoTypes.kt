package app.util3

/** The device's model, maker and Android release, as the device log records them. */
data class DeviceInfo(
	val deviceModel: String,
	val deviceManufacturer: String,
	val androidVersion: String,
	val sdkVersion: String
)

/** Total and free memory and free storage, in MiB. */
data class MemoryInfo(
	val memoryTotal: String,
	val freeMemory: String,
	val memoryFree: String
)

/** The screen's density and size in pixels. */
data class DisplayInfo(
	val density: String,
	val screenWidth: String,
	val screenHeight: String
)
