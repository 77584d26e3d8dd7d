/*
 * Tracks whether an internet-capable network is connected and tells one listener about changes,
 * waiting one second before reporting a loss. The callback registered in init sends onAvailable
 * and onLost into updateConnected. updateConnected keeps the value in connectedState and notifies
 * only when it changes. onLost starts a delayed check that onAvailable cancels, so a quick switch
 * between networks reports no disconnect. setCallback replays the current value, and onCancel
 * drops the listener and unregisters the callback.
 */
package app.network

import app.callback6.NetworkListener
import app.callback6.NetworkMonitor
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Утилита, нужна для отслеживания подключения к сети интернет с задержкой в одну секунду.
 */
class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : NetworkMonitor {
    private var listener: NetworkListener? = null
    /**
     * Seeded from the active network at construction, so setCallback has a real value to report
     * before any event arrives.
     */
    private val connectedState = MutableStateFlow(isInternetAvailable())
    private var job: Job? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            cancelJob()
            updateConnected(true)
        }

        override fun onLost(network: Network) {
            cancelJob()
            // At most one loss check is pending: any earlier job is cancelled first, and after
            // 1000 ms the active network is read again.
            job = coroutineScope.launch(dispatcher) {
                delay(1000)
                // Подключение есть, только если активна другая сеть, а не потерянная
                updateConnected(
                    connectivityManager.activeNetwork != null &&
                        connectivityManager.activeNetwork != network,
                )
            }
        }
    }

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    private fun isInternetAvailable(): Boolean {
        return connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
            )
        } ?: false
    }

    private fun updateConnected(connected: Boolean) {
        // Repeated values are dropped; for example, onAvailable for a second network while already
        // connected notifies nobody.
        if (connected == connectedState.value) return

        connectedState.value = connected
        listener?.onResult(connected)
    }

    override fun onCancel() {
        listener = null
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun setCallback(callback: NetworkListener) {
        this.listener = callback
        callback.onResult(connectedState.value)
    }
}
