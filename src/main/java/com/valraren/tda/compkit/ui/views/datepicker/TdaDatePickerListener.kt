/*
 * Implemented by DatePickerManager, which registers itself with the date dialog to receive picks.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import java.util.Date

interface TdaDatePickerListener {
    fun onDatePicked(datePicked: Date)
}
