/*
 * Turns the configuration's nested list of required search field names into a
 * MandatoryHolidaySearchFields object that has one flag per known field.
 */
package com.valraren.tda.components.search.holiday.mapper

import com.valraren.tda.components.search.holiday.utils.MandatoryHolidaySearchFields

class RequiredFieldsForSearchMapper {
    /**
     * A null list gives a MandatoryHolidaySearchFields built with no arguments, the same starting
     * object that buildMandatoryFields uses before it sets any flag.
     */
    fun toMandatoryFields(requiredFieldsForSearch: List<List<String>>?): MandatoryHolidaySearchFields = requiredFieldsForSearch?.let {
        buildMandatoryFields(requiredFieldsForSearch)
    } ?: MandatoryHolidaySearchFields()

    fun buildMandatoryFields(requiredFieldsForSearch: List<List<String>>): MandatoryHolidaySearchFields {
        val mandatoryHolidaySearchFields = MandatoryHolidaySearchFields()
        // The inner lists are merged and duplicates are dropped, and unknown names match no
        // branch, so [["from"], ["from", "x"]] sets only the from flag.
        requiredFieldsForSearch.flatten().distinct().forEach { mandatoryFieldForSearch ->
            when (mandatoryFieldForSearch) {
                FROM_REQUIRED_FIELD -> mandatoryHolidaySearchFields.from = true
                TO_REQUIRED_FIELD -> mandatoryHolidaySearchFields.to = true
                DEPARTURE_REQUIRED_FIELD -> mandatoryHolidaySearchFields.departureDate = true
            }
        }
        return mandatoryHolidaySearchFields
    }

    companion object {
        private const val FROM_REQUIRED_FIELD = "from"
        private const val TO_REQUIRED_FIELD = "to"
        private const val DEPARTURE_REQUIRED_FIELD = "departureDate"
    }
}
