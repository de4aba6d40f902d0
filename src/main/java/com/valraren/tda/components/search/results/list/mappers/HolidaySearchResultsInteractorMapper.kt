/*
 * Prepares search parameters: it pulls ids and names out of destination selections and turns a
 * departure date into text.
 */
package com.valraren.tda.components.search.results.list.mappers

import app.util.date.DateHelper
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class HolidaySearchResultsInteractorMapper(
    private val dateUtils: DateHelper
) {
    /**
     * A null list gives an empty list; null items are left out. Ids keep the input order.
     */
    fun getDestinationIds(listOfDestination: List<SelectionItem?>?): List<String> =
        listOfDestination?.mapNotNull { it?.id }.orEmpty()

    /**
     * Names are filtered on their own, so this list can differ in length from getDestinationIds
     * and need not line up with it index by index.
     */
    fun getDestinationNames(listOfDestination: List<SelectionItem?>?): List<String> =
        listOfDestination?.mapNotNull { selectionItem ->
            selectionItem?.name
        }.orEmpty()

    fun formatDepartureDate(departureDate: Date?): String {
        // A departure date in the past is handled as no date, and orEmpty turns a null formatting
        // result into an empty string.
        val departureDate = if (dateUtils.isBeforeNow(departureDate)) {
            null
        } else {
            departureDate
        }
        return dateUtils.formatDate(
            date = departureDate,
            format = TuiDateFormat.FORMAT_DATE
        ).orEmpty()
    }
}
