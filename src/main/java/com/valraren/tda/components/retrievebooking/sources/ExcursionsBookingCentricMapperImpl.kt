/*
 * Converts each customer-account booking response into one BookedExcursionsEntity, keeping the
 * input order. Missing booking details become empty strings or empty lists instead of errors, and
 * the start and end dates are formatted through DateHelper and joined into one range string.
 */
package com.valraren.tda.components.retrievebooking.sources

import app.util.date.DateHelper
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class ExcursionsBookingCentricMapperImpl constructor(
    private val dateHelper: DateHelper
) : ExcursionsBookingCentricMapper {

    override fun mapToEntities(excursions: List<CustomerAccountBookingResponse>) =
        excursions.map {
            val id = it.reservationCode
            // The unnamed positional arguments are filled with null or "". provider is fixed to
            // "MUS", status is always ACTIVE, and orderUuid may stay null.
            BookedExcursionsEntity(
                reference = id,
                null,
                null,
                null,
                experienceId = it.bookingDetails?.excursionIdentifier?.excursionId.orEmpty(),
                experienceTitle = it.bookingDetails?.title?.firstOrNull { title -> title.isNotBlank() }.orEmpty(),
                experienceDate = formatDateRange(it),
                "",
                provider = "MUS",
                orderUuid = it.bookingDetails?.excursionIdentifier?.orderUuid,
                status = Status.ACTIVE.statusId,
                items = it.bookingDetails?.excursionIdentifier?.itemsUuid.orEmpty()
            )
        }

    /**
     * With a start date only, the result is just the start date. With both dates it is "start -
     * end". With an end date but no start date it is " - end", which has a leading separator.
     */
    private fun formatDateRange(it: CustomerAccountBookingResponse): String {
        val startDate = formatDate(it.bookingDetails?.startDate)
        val endDate = formatDate(it.bookingDetails?.endDate)
        return (startDate + if (endDate.isBlank()) "" else (" - " + endDate))
    }

    private fun formatDate(date: Date?): String {
        // A null result from the helper becomes "", so a missing date adds nothing to the range.
        return dateHelper.formatDate(date, TuiDateFormat.FORMAT_DATE).orEmpty()
    }
}
