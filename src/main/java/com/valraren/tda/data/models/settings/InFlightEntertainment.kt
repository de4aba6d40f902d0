/*
 * Optional Wi-Fi SSID and URL pair; both default to null when absent.
 */
package com.valraren.tda.data.models.settings

data class InFlightEntertainment(
    val wifiSsid: String? = null,
    val ifeUrl: String? = null
)
