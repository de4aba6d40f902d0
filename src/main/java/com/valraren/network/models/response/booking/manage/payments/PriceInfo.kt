package com.valraren.network.models.response.booking.manage.payments

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The payment state of a booking, in whole amounts of the response currency: base and total price,
 * deposit, what was paid and what remains, with the due dates and the price broken down by product
 * and passenger. Every value may be absent.
 */
data class PriceInfo(
    @JsonProperty("basePrice") val basePrice: Long? = null,
    @JsonProperty("totalPrice") val totalPrice: Long? = null,
    @JsonProperty("totalPriceDueDate") val totalPriceDueDate: Date? = null,
    @JsonProperty("depositAmount") val depositAmount: Long? = null,
    @JsonProperty("depositDueDate") val depositDueDate: Date? = null,
    @JsonProperty("paidAmount") val paidAmount: Long? = null,
    @JsonProperty("remainingAmount") val remainingAmount: Long? = null,
    @JsonProperty("priceSpecification") val priceSpecification: List<PriceSpecification>? = null
) {

    data class PriceSpecification(
        @JsonProperty("name") val name: String = "",
        @JsonProperty("totalPrice") val totalPrice: Long? = null,
        @JsonProperty("priceByPerson") val priceByPerson: List<PersonPrice>? = null
    )

    data class PersonPrice(
        @JsonProperty("passengerId") val passengerId: String? = null,
        @JsonProperty("price") val price: Long? = null
    )
}
