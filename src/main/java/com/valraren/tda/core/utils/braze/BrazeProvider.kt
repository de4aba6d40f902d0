/*
 * Narrow interface, implemented by BrazePushUtils, that offers only the Braze device id.
 */
package com.valraren.tda.core.utils.braze

interface BrazeProvider {
    fun getDeviceId(): String
}
