package com.valraren.tda.data.models.hotel

import com.valraren.tda.data.models.error.NetworkErrorModel

/**
 * Model to submit hotel check-in
 */
data class HotelCheckInSubmit(
    val paxCount: Int? = null,
    val error: NetworkErrorModel? = null
)
