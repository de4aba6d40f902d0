/*
 * Holds a push alert's text and title, read from the JSON keys alert and title.
 */
package com.valraren.tda.data.network.fcm.models

import com.fasterxml.jackson.annotation.JsonProperty

internal class AlertNotificationMessage {

    @JsonProperty("alert")
    var message: String? = null
        private set

    @JsonProperty("title")
    var title: String? = null
        private set
}
