/*
 * Builds the date picker setup for choosing a date of birth. It produces calendar constraints that
 * end at the start of today, a validator built from midnight sixteen years back, and the day the
 * picker opens on. createConfig is the entry point, and it calls buildConstraints.
 */
package com.valraren.tda.components.account.profile

import app.util.date.DateHelper
import com.google.android.material.datepicker.CalendarConstraints
import com.valraren.tda.compkit.ui.views.DobDatePickerConfigProvider
import com.valraren.tda.compkit.ui.views.datepicker.material.config.DatePickerConfig
import com.valraren.tda.compkit.ui.views.datepicker.material.validators.DateValidatorPointBackward
import java.util.Calendar
import java.util.Date

private const val MINIMUM_AGE_YEARS = 16
private const val MIN_VALID_YEAR = 1900

class ProfileDobDatePickerConfigProvider(
    private val dateUtils: DateHelper,
) : DobDatePickerConfigProvider {
    /**
     * Midnight of today's calendar date, moved back MINIMUM_AGE_YEARS years. Because it is lazy,
     * it is computed on first use and then kept for the life of this provider.
     */
    private val minBirthDateMillis: Long by lazy {
        val calendar = dateUtils.getCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        calendar.add(Calendar.YEAR, -MINIMUM_AGE_YEARS)
        calendar.timeInMillis
    }

    override fun createConfig(selectedDate: Date?): DatePickerConfig {
        val constraints = buildConstraints(selectedDate)
        val openAt = selectedDate?.let(dateUtils::getStartOfDay)
        return DatePickerConfig(
            calendarConstraints = constraints,
            selectedDate = openAt,
        )
    }

    private fun buildConstraints(selectedDate: Date?): CalendarConstraints {
        val builder = CalendarConstraints.Builder()
            .setEnd(dateUtils.getStartOfToday().time)
            .setValidator(DateValidatorPointBackward.create(minBirthDateMillis))
        // The open month is set only for years from 1900 on. An earlier date still reaches the
        // config as selectedDate, but no open month is set for it.
        if (selectedDate != null && selectedDate.isYearAtLeast1900()) {
            builder.setOpenAt(dateUtils.getStartOfDay(selectedDate).time)
        }
        return builder.build()
    }

    private fun Date.isYearAtLeast1900(): Boolean {
        return dateUtils.getYear(this) >= MIN_VALID_YEAR
    }
}
