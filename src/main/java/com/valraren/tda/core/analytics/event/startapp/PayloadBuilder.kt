/*
 * Builds the JSON payload of an app-start event, holding the start type under the StartType
 * property name.
 */
package com.valraren.tda.core.analytics.event.startapp

import com.valraren.tda.core.analytics.event.AppEventProperty
import org.json.JSONObject

internal class PayloadBuilder {

    fun buildPayload(startTypeValues: StartTypeValues): JSONObject {
        return JSONObject().apply {
            put(AppEventProperty.StartType.propertyName, startTypeValues)
        }
    }
}
