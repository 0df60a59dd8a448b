/*
 * Mirrors network events into a single flag: every onAvailable sets it and every onLost clears it,
 * with no count of networks kept.
 */
package app.review

import android.net.ConnectivityManager
import android.net.Network

/**
 * Keeps [NetworkMonitor.networkAvailable] in step with the default network: set while one is
 * available, cleared when it is lost.
 */
class ConnectivityCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.networkAvailable = true
    }

    override fun onLost(network: Network) {
        monitor.networkAvailable = false
    }
}
