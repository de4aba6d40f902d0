/*
 * Start and end times of a booking item, each with separate time-zone data, all nullable.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.serialization.datetime.TimeZoneData
import java.util.Date

data class ApplicableTime(
    @JsonProperty("startDateTime")
    val startDate: Date? = null,
    @JsonProperty("endDateTime")
    val endDate: Date? = null,
    @JsonProperty("endDateTimeTimezoneData")
    val endTimeZone: TimeZoneData? = null,
    @JsonProperty("startDateTimeTimezoneData")
    val startTimeZone: TimeZoneData? = null,
)
