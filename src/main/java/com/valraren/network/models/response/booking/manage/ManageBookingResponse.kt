/*
 * Jackson model of a booking-management screen: an optional header plus a list of sections, whose
 * entries, such as ManageCta, are ManageSections subtypes.
 */
package com.valraren.network.models.response.booking.manage

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.manage.common.ManageHeader
import com.valraren.network.models.response.booking.manage.common.ManageSections

data class ManageBookingResponse(
    @JsonProperty("header") var header: ManageHeader? = null,
    @JsonProperty("sections") var sections: List<ManageSections>? = null
)
