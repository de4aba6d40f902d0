package com.valraren.tda.data.models.customeraccount

/**
 * Class representing pax details
 *
 * @param firstName of the Pax
 * @param lastName of the Pax
 * */
data class PaxDetails(
    val firstName: String?,
    val lastName: String?
)
