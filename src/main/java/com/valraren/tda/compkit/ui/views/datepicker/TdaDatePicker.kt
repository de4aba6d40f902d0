/*
 * Lets DatePickerManager drive any picker view: it stores the chosen millis, reaches the date
 * field and sets its text, hint and focus.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import android.widget.TextView

interface TdaDatePicker {
    var dateMillis: Long
    val departureDateView: TextView

    fun setContentDescription(content: String)
    fun setHintLabel(hint: String)
    fun setDepartureDate(departureDate: String)
    fun hasDepartureDateFocus(): Boolean
    fun requestDepartureDateFocus()
}
