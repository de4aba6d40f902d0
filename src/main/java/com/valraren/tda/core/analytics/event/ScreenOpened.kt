/*
 * Screen-open analytics event whose eventName defaults to AppEventName.ScreenOpened.value. toJson
 * writes only the two screen names and leaves eventName out of the JSON.
 */
package com.valraren.tda.core.analytics.event

import org.json.JSONObject

data class ScreenOpened(val eventName: String = AppEventName.ScreenOpened.value,
                        val screenName: String,
                        val previousScreenName: String? = null
) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(Property.SCREEN_NAME, this.screenName)
        // org.json removes the key when the value is null, so previousScreenName is simply absent
        // on a first screen.
        json.put(Property.PREVIOUS_SCREEN_NAME, this.previousScreenName)
        return json
    }

    companion object {
        private object Property {

            const val SCREEN_NAME = "screenName"
            const val PREVIOUS_SCREEN_NAME = "previousScreenName"
        }
    }
}
