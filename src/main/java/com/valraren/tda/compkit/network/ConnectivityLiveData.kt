/*
 * Exposes network reachability as a LiveData Boolean. It registers a ConnectivityManager callback
 * only while it has active observers, posting true when a network becomes available and false when
 * one is lost. Registration in onActive and removal in onInactive must stay paired. The value
 * stays unset until the first callback arrives.
 */
package com.valraren.tda.compkit.network

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresPermission
import androidx.lifecycle.LiveData

class ConnectivityLiveData(private val connectivityManager: ConnectivityManager) : LiveData<Boolean>() {

    /**
     * Looks up the system ConnectivityManager from the application, and the app must hold the
     * network-state permission.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    constructor(application: Application) : this(application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because these callbacks arrive off the main thread; several quick
            // posts may collapse into the last one.
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    /**
     * Called when the number of active observers change to 1 from 0. (Inherited from LiveData)
     */
    override fun onActive() {
        super.onActive()
        // From API 24 only the system default network is tracked. Below that, an unrestricted
        // request delivers callbacks for every matching network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    /**
     * Called when the number of active observers change from 1 to 0. (Inherited from LiveData)
     */
    override fun onInactive() {
        super.onInactive()
        // The same instance registered in onActive is removed here, so the next onActive can
        // register it again.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
