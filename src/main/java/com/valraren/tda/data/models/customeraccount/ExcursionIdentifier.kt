/*
 * Groups an excursion id with its order UUID and item UUIDs.
 */
package com.valraren.tda.data.models.customeraccount

data class ExcursionIdentifier(
    val itemsUuid: List<String>,
    val excursionId: String,
    val orderUuid: String
)
