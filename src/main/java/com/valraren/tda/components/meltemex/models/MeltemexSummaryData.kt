/*
 * Carries the booking reference, hotel id and pickup id, plus the required excursion id, as
 * excursion summary input.
 */
package com.valraren.tda.components.meltemex.models

import com.valraren.tda.components.excursions.models.ExcursionSummaryData

data class MeltemexSummaryData(
    val bookingReference: String?,
    val hotelId: String?,
    val pickupId: String?,
    override val excursionId: String
) : ExcursionSummaryData
