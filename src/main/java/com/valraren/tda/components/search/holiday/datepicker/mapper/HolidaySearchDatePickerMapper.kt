/*
 * Turns the stored date-picker config and the holiday search form into the wrapper the picker
 * renders, clamping dates to the current time from timeProvider. If either entity is null, it
 * returns a default-built wrapper instead.
 */
package com.valraren.tda.components.search.holiday.datepicker.mapper

import app.core.util.time.TimeProvider
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerData
import com.valraren.tda.components.search.holiday.datepicker.data.HolidaySearchDatePickerDataWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import java.util.Date

class HolidaySearchDatePickerMapper(private val timeProvider: TimeProvider) {

    fun map(
            holidaySearchDatePickerConfigEntity: HolidaySearchDatePickerConfigEntity?,
            formEntity: HolidaySearchFormEntity?,
    ): HolidaySearchDatePickerDataWrapper =
            if (holidaySearchDatePickerConfigEntity != null && formEntity != null) {
                // A null passenger list becomes empty, so the picker data never holds null
                // passengers.
                val passengers = formEntity.passengers ?: emptyList()
                val currentDate = Date(timeProvider.currentTimeMillis())
                HolidaySearchDatePickerDataWrapper(
                        HolidaySearchDatePickerData(
                                // a missing departure date stays missing, a past one becomes today
                                dateFrom = formEntity.departureDate.let { if (it == null || !it.before(currentDate)) it else currentDate },
                                passengerList = passengers,
                                startDateRange = holidaySearchDatePickerConfigEntity.startDate?.takeIf { !it.before(currentDate) }
                                        ?: currentDate,
                                endDateRange = holidaySearchDatePickerConfigEntity.endDate
                        ),
                        departureAirports = formEntity.departureAirports,
                        whereToAirports = formEntity.whereTo
                )
            } else {
                HolidaySearchDatePickerDataWrapper()
            }

}
