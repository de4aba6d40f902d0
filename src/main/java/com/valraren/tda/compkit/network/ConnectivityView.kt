/*
 * Callback contract for screens that react to gaining or losing connectivity.
 */
package com.valraren.tda.compkit.network

interface ConnectivityView {

    fun onConnected()

    fun onDisconnected()
}
