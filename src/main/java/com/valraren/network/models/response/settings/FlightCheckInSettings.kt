/*
 * Holds the check-in setting read from show_countdown into a non-null Boolean.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInSettings(
    @JsonProperty(value = "show_countdown", defaultValue = "true")
    var isShowCountdown: Boolean)
