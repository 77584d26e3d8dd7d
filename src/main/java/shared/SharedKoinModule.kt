package shared

import android.content.Context
import android.net.ConnectivityManager
import app.callback6.NetworkMonitor
import app.network.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The network state monitor the chat screen looks up. A monitor registers its network callback
 * when it is built and drops it when stopped, so each lookup gets a monitor of its own; the
 * connection changes reach its listener on the main dispatcher.
 */
object SharedKoinModule {
    @JvmStatic
    fun module(): Module = module {
        factory<NetworkMonitor> {
            ConnectivityMonitor(
                androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                get<CoroutineScope>(),
                get(named("mainDispatcher")),
            )
        }
    }
}
