/*
 * Carries an optional promo code and passengers with one selected flight package; nothing has a
 * default.
 */
package com.valraren.network.models.request.holidayconfiguration.flight

import com.valraren.network.models.common.AssignedPax

data class ChangeFlightsRequest(
    val promoCode: String?,
    val pax: List<AssignedPax>,
    val flights: SelectedFlight
)
