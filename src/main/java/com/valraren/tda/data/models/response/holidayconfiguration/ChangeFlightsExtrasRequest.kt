/*
 * Groups passengers, a promo code that defaults to empty, and the chosen inbound and outbound
 * flight options.
 */
package com.valraren.tda.data.models.response.holidayconfiguration

import com.valraren.network.models.common.AssignedPax

data class ChangeFlightsExtrasRequest(
    val pax: List<AssignedPax>,
    val promoCode: String = "",
    val inbound: SelectedFlightOption,
    val outbound: SelectedFlightOption
)
