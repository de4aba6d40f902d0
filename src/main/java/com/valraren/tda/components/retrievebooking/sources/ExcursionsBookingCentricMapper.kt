/*
 * Declares how customer-account booking responses are converted into booked-excursion storage
 * entities.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

interface ExcursionsBookingCentricMapper {
    fun mapToEntities(excursions: List<CustomerAccountBookingResponse>): List<BookedExcursionsEntity>
}
