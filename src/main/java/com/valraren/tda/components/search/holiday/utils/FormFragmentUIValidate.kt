/*
 * Checks the search form's from, to and date fields against the mandatory-field strategy and
 * reports each result to the caller through a callback.
 */
package com.valraren.tda.components.search.holiday.utils

import app.util.date.DateHelper
import com.valraren.utils.date.TuiDateFormat

class FormFragmentUIValidate(private val dateHelper: DateHelper) {

    fun validate(
        areDeparturesIgnored: Boolean,
        uiValidateStrategy: MandatoryHolidaySearchFields?,
        fromValue: String,
        destinationValue: String,
        whenValue: String,
        mandatoryFields: (Boolean, String) -> Unit
    ): Boolean {
        // A field counts as invalid only when the strategy marks it mandatory, so a null strategy
        // makes nothing invalid. Ignored departures make the from field invalid even when it has
        // text.
        val isFromInvalid = (fromValue.isEmpty() || areDeparturesIgnored) &&
                uiValidateStrategy?.from == true
        // The callback runs for all three fields in the order from, to, departureDate, whether or
        // not each is invalid.
        mandatoryFields.invoke(isFromInvalid, "from")

        val isDestinationInvalid = destinationValue.isEmpty() &&
                uiValidateStrategy?.to == true
        mandatoryFields.invoke(isDestinationInvalid, "to")

        // The isEmpty check short-circuits, so an empty string is never parsed. A date for which
        // isBeforeNow is true counts as invalid.
        val isWhenInvalid = whenValue.isEmpty() ||
                dateHelper.isBeforeNow(
                    dateHelper.parseStringDate(whenValue, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
                )
        val departureDate = isWhenInvalid && uiValidateStrategy?.departureDate == true
        mandatoryFields.invoke(departureDate, "departureDate")

        // True only when none of the three flags is set.
        return !(isFromInvalid || isDestinationInvalid || departureDate)
    }
}
