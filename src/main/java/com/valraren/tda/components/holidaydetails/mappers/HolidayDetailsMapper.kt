/*
 * Single-method contract turning a HolidayDetailsDataContainer into a HolidayDetailsUiModel; as a
 * fun interface it can be given as a lambda.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.holidaydetails.utils.HolidayDetailsDataContainer

fun interface HolidayDetailsMapper {
    fun map(dataContainer: HolidayDetailsDataContainer): HolidayDetailsUiModel
}
