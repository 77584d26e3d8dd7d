/*
 * Collects device, display, memory, storage and network facts into log entries, reading the
 * Android Context from Koin; buildInfo merges the device, display and memory results into one
 * DeviceLog, with every numeric value passed on as a string.
 */
package app.util3

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.StatFs
import log.entry.ApplicationLog
import log.entry.DeviceLog
import log.entry.NetworkLog
import org.koin.java.KoinJavaComponent

fun defaultUserInfo(): ApplicationLog = ApplicationLog(
	"373",
	"com.example.app"
)

/**
 * Returns the same fixed ApplicationLog as defaultUserInfo.
 */
fun currentUserInfo(): ApplicationLog = defaultUserInfo()

fun deviceInfo(): DeviceInfo = DeviceInfo(
	Build.MODEL,
	Build.MANUFACTURER,
	Build.VERSION.RELEASE,
	Build.VERSION.SDK_INT.toString()
)

fun buildInfo(): DeviceLog {
	val displayInfo = displayInfo()
	val memoryInfo = memoryInfo()
	val deviceInfo = deviceInfo()
	return DeviceLog(
		deviceInfo.deviceModel,
		deviceInfo.deviceManufacturer,
		deviceInfo.androidVersion,
		deviceInfo.sdkVersion,
		displayInfo.density,
		displayInfo.screenWidth,
		displayInfo.screenHeight,
		memoryInfo.memoryTotal,
		memoryInfo.freeMemory,
		memoryInfo.memoryFree
	)
}

// All sizes are reported in MiB
fun memoryInfo(): MemoryInfo {
	val app = KoinJavaComponent.get<Context>(Context::class.java)
	val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
	val memoryInfo = ActivityManager.MemoryInfo()
	activityManager.getMemoryInfo(memoryInfo)
	// 1048576 is bytes per MiB, and integer division truncates: an availMem of 3,221,225,472 bytes
	// gives "3072".
	val freeMem = memoryInfo.availMem / 1048576L
	val totalMem = memoryInfo.totalMem / 1048576L
	// Free space is available blocks on external storage times block size, e.g. 262144 blocks of
	// 4096 bytes make 1 GiB, reported as "1024".
	val stat = StatFs(Environment.getExternalStorageDirectory().path)
	val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
	val freeS = bytesAvailable / 1048576L
	return MemoryInfo(
		totalMem.toString(),
		freeMem.toString(),
		freeS.toString()
	)
}

fun networkInfo(): NetworkLog = connectivityInfo()

fun connectivityInfo(): NetworkLog {
	val app = KoinJavaComponent.get<Context>(Context::class.java)
	val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
	// With no active network or no capabilities, both flags fall back to false.
	val netCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
	return NetworkLog(
		netCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false,
		netCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
	)
}

fun displayInfo(): DisplayInfo {
	val app = KoinJavaComponent.get<Context>(Context::class.java)
	// Density is the display scale factor; width and height are raw pixel counts.
	val metrics = app.resources.displayMetrics
	return DisplayInfo(
		metrics.density.toString(),
		metrics.widthPixels.toString(),
		metrics.heightPixels.toString()
	)
}
