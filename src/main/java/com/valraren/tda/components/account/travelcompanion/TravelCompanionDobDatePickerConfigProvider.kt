/*
 * Supplies the date-of-birth picker configuration for travel companions. The calendar ends at the
 * start of today, choices are checked against the cached maximum date, and the picker opens at the
 * chosen date when one is given. createConfig combines buildConstraints with the selected date
 * passed through getStartOfDay.
 */
package com.valraren.tda.components.account.travelcompanion

import app.util.date.DateHelper
import com.google.android.material.datepicker.CalendarConstraints
import com.valraren.tda.compkit.ui.views.DobDatePickerConfigProvider
import com.valraren.tda.compkit.ui.views.datepicker.material.config.DatePickerConfig
import com.valraren.tda.compkit.ui.views.datepicker.material.validators.DateValidatorPointBackward
import java.util.Calendar
import java.util.Date

class TravelCompanionDobDatePickerConfigProvider (
    private val dateUtils: DateHelper
) : DobDatePickerConfigProvider {

    // Latest selectable date: start of the previous day
    private val maxDateLazy: Lazy<Long> = lazy {
        // Computed once, on the first getMaxDateMillis call, and then reused for the whole life of
        // this provider.
        dateUtils.getCalendar().apply {
            clear(Calendar.HOUR_OF_DAY)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            // Subtracting one day after the time fields are cleared gives the previous day's
            // value, which buildConstraints passes to DateValidatorPointBackward.
            add(Calendar.DAY_OF_MONTH, -1)
        }.timeInMillis
    }

    override fun createConfig(selectedDate: Date?): DatePickerConfig {
        return DatePickerConfig(
            calendarConstraints = buildConstraints(selectedDate),
            selectedDate = selectedDate?.let(dateUtils::getStartOfDay)
        )
    }

    fun buildConstraints(selectedDate: Date?): CalendarConstraints {
        return CalendarConstraints.Builder()
            .setEnd(dateUtils.getStartOfToday().time)
            .setValidator(DateValidatorPointBackward.create(getMaxDateMillis()))
            .apply {
                // A date whose year is before 1900 fails isYearValid. For example, a date in 1899
                // leaves the open position at the picker's default.
                if (selectedDate != null && isYearValid(selectedDate)) {
                    setOpenAt(dateUtils.getStartOfDay(selectedDate).time)
                }
            }
            .build()
    }

    fun isYearValid(date: Date) = dateUtils.getYear(date) >= 1900

    fun getMaxDateMillis() = maxDateLazy.value
}
