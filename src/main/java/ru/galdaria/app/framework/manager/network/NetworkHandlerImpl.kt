/*
 * Answers NetworkHandler.isConnected by querying the system ConnectivityManager on every read,
 * with no caching. On API 23 and later it inspects the transports of the active network. Below
 * that it falls back to the deprecated activeNetworkInfo type.
 */
package ru.galdaria.app.framework.manager.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import javax.inject.Inject

class NetworkHandlerImpl @Inject constructor(private val context: Context) : NetworkHandler {

    /**
     * Recomputed on each access, so two reads can differ if connectivity changes between them.
     */
    override val isConnected: Boolean
        get() = isInternetAvailable(context)

    fun isInternetAvailable(context: Context): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only Wi-Fi, cellular and Ethernet transports count; any other transport, or no
            // active network, gives false.
            result = when {
                networkCapabilities == null -> false
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            @Suppress("DEPRECATION")
            when (connectivityManager) {
                null -> {
                    result = false
                }
                else -> {
                    @Suppress("DEPRECATION")
                    connectivityManager.activeNetworkInfo?.apply {
                        // Returns straight from the function; when activeNetworkInfo is null the
                        // apply block is skipped and result stays false.
                        return when (type) {
                            ConnectivityManager.TYPE_WIFI -> true
                            ConnectivityManager.TYPE_MOBILE -> true
                            else -> false
                        }
                    }
                }
            }
        }
        return result
    }
}
