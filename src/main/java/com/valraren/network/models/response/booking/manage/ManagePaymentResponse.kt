/*
 * Jackson model of a payment-management response that carries a header, currency, price info, a
 * call-to-action and the passengers.
 */
package com.valraren.network.models.response.booking.manage

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.manage.common.ManageHeader
import com.valraren.network.models.response.booking.manage.payments.Passenger
import com.valraren.network.models.response.booking.manage.payments.PriceInfo
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.currency.Currency

/**
 * Only header has a default and may be null; the other four properties are non-nullable, and
 * currency is also flagged required in its annotation.
 */
data class ManagePaymentResponse(
    @JsonProperty("header") val header: ManageHeader? = null,
    @JsonProperty("currency", required = true) val currency: Currency,
    @JsonProperty("priceInfo") val priceInfo: PriceInfo,
    @JsonProperty("cta") val cta: Action,
    @JsonProperty("passengers") val passengers: List<Passenger>
)
