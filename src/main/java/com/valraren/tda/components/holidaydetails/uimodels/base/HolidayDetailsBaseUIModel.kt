/*
 * Holds the section type codes that holiday detail models pass to BaseViewModel; weather uses 10.
 */
package com.valraren.tda.components.holidaydetails.uimodels.base

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class HolidayDetailsBaseUIModel(type: Int) : BaseViewModel(type) {
    class Types {
        companion object {
            const val WEATHER_DETAILS = 10
        }
    }
}
