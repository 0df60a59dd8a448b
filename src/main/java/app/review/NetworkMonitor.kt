/*
 * Registers a ConnectivityCallback, given this monitor, with the system connectivity service on
 * API 21 and above; below 21 nothing is registered and networkAvailable stays false.
 */
package app.review

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.util.Range

class NetworkMonitor(val context: Context) {

    var networkAvailable = false

    init {
        if (Build.VERSION.SDK_INT >= 21) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = ConnectivityCallback(this)
            // Range is inclusive on both ends.
            if (Range(21, 23).contains(Build.VERSION.SDK_INT)) {
                // API 21 to 23 listen through a request with default capabilities; 24 and up
                // follow the default network.
                cm.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
            } else if (Build.VERSION.SDK_INT >= 24) {
                cm.registerDefaultNetworkCallback(callback)
            }
        }
    }
}
