/*
 * Top-level excursion order payload that Jackson builds from JSON, grouping the currency, the
 * order itself, the booked activity and an optional pickup.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency

/**
 * Currency, order and activity must appear in the JSON; an absent pickup leaves the field null.
 */
data class ExcursionOrderResponse(
    @JsonProperty(value = "currency", required = true) val currency: Currency,
    @JsonProperty(value = "order", required = true) val order: Order,
    @JsonProperty(value = "activity", required = true) val activity: ExcursionActivity,
    @JsonProperty(value = "pickup") val pickup: Pickup? = null
)
