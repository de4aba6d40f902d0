/*
 * Wires the holiday date-picker dependencies by hand, with no DI container. Each factory builds
 * new objects on every call, while date formatting always comes from the shared DateUtilsHolder
 * default. The request helper is the most complex product: it combines the holiday search
 * interactor, this object's own mapper factory, two helper mappers that each get their own
 * DurationUtils, a fresh TimeProvider and the country provider. @JvmStatic lets Java callers use
 * these as static methods.
 */
package com.valraren.tda.components.search.holiday.datepicker

import app.core.util.time.TimeProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.holiday.datepicker.analytics.HolidaySearchDatePickerAnalytics
import com.valraren.tda.components.search.holiday.datepicker.mapper.HolidaySearchDatePickerMapper
import com.valraren.tda.components.search.holiday.datepicker.presenters.helper.HolidaySearchDatePickerRequestHelper
import com.valraren.tda.components.search.holiday.datepicker.presenters.helper.HolidaySearchDatePickerRequestHelperMapper
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.core.country.CountryModule

object HolidaySearchDatePickerModule {

    @JvmStatic
    fun createCalendarViewConfigBuilder(): CalendarViewConfigBuilder {
        // Only the date helper is given; every other builder setting keeps its default.
        return CalendarViewConfigBuilder(
            dateHelper = DateUtilsHolder.getDefault()
        )
    }

    @JvmStatic
    fun createDatePickerAnalytics(): HolidaySearchDatePickerAnalytics {
        val dateUtils = DateUtilsHolder.getDefault()
        return HolidaySearchDatePickerAnalytics(dateUtils)
    }

    @JvmStatic
    fun createDatePickerMapper(): HolidaySearchDatePickerMapper {
        // Each mapper gets its own TimeProvider instance, not a shared one.
        val timeProvider = TimeProvider()
        return HolidaySearchDatePickerMapper(timeProvider)
    }

    @JvmStatic
    fun createDatePickerRequestHelper(): HolidaySearchDatePickerRequestHelper {
        // Reuses createDatePickerMapper, so the mapper in the helper is built the same way as a
        // standalone one; each call still yields new instances throughout.
        return HolidaySearchDatePickerRequestHelper(
            interactor = HolidaySearchModule.provideInteractor(),
            holidaySearchDatePickerMapper = createDatePickerMapper(),
            holidaySearchDatePickerRequestHelperMapper = HolidaySearchDatePickerRequestHelperMapper(
                dateHelper = DateUtilsHolder.getDefault(),
                durationUtils = DurationUtils()
            ),
            holidaySearchRequestHelper = HolidaySearchRequestHelper(
                dateHelper = DateUtilsHolder.getDefault(),
                durationUtils = DurationUtils()
            ),
            timeProvider = TimeProvider(),
            countryProvider = CountryModule.getCountryProvider(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }

}
