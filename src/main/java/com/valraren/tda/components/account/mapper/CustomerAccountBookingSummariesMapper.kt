/*
 * Maps customer account booking responses to CustomerAccountBooking models. The same mapping works
 * from a stored entity, and a list of responses can be wrapped into that entity for storage.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.storage.provider.tables.customeraccount.CustomerAccountBookingSummariesResponseEntity

interface CustomerAccountBookingSummariesMapper {

    fun mapResponses(response: List<CustomerAccountBookingResponse>): List<CustomerAccountBooking>

    fun mapEntity(entity: CustomerAccountBookingSummariesResponseEntity): List<CustomerAccountBooking>

    fun toEntity(bookings: List<CustomerAccountBookingResponse>): CustomerAccountBookingSummariesResponseEntity
}
