package com.valraren.tda.components.fields.holders

import app.util.date.DateHelper
import com.google.android.material.datepicker.CalendarConstraints
import com.valraren.tda.compkit.ui.views.datepicker.material.config.DatePickerConfig
import com.valraren.tda.compkit.ui.views.datepicker.material.validators.DateRangeValidator
import java.util.Date

/**
 * Builds [DatePickerConfig] for date input fields.
 * When available dates are supplied:
 * * Only the available dates are selectable.
 * * The selectable range runs from the first to the last available date.
 * * The picker opens at the first available date.
 *
 * [dateUtils] is the date helper used to align the dates to the start of the day.
 *
 * @see DateFieldViewHolder.renderPicker
 */
class DatePickerFieldConfig(private val dateUtils: DateHelper) {

    /**
     * Builds the picker configuration.
     * [availableDates] is the sorted list of enabled dates. Pass `null` or empty
     * to leave the picker without constraints.
     */
    fun createPickerConfig(availableDates: List<Date>?): DatePickerConfig =
        DatePickerConfig(calendarConstraints = buildConstraints(availableDates))

    /**
     * Builds [CalendarConstraints] that validates only dates in
     * [availableDates]. The calendar opens at the first available date.
     */
    private fun buildConstraints(availableDates: List<Date>?): CalendarConstraints =
        CalendarConstraints.Builder().apply {
            // With null or empty input the builder is left untouched, so build() applies no range
            // or validator.
            if (!availableDates.isNullOrEmpty()) {

                // The range is taken from the first and last entries, so the list must be sorted
                // ascending. An unsorted list gives a start later than its end.
                val startDate = dateUtils.getStartOfDay(availableDates.first()).time

                val endDate = dateUtils.getStartOfDay(availableDates.last()).time

                // Each date is reduced to start-of-day millis, so a time such as 15:30 still
                // matches its day cell in the validator.
                val alignedAvailableDates = availableDates
                    .map { dateUtils.getStartOfDay(it).time }

                setValidator(DateRangeValidator.create(alignedAvailableDates))

                setOpenAt(startDate)
                setStart(startDate)
                setEnd(endDate)
            }
        }.build()
}
