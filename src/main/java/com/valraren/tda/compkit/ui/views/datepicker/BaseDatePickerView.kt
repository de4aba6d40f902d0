/*
 * Shared behaviour for the date picker views. Subclasses inflate their own layout and assign
 * departureDateView, and every TdaDatePicker call here then reads or writes that text view. The
 * chosen millis survive configuration changes: they are saved into a DatePickerState, and on
 * restore the text is rebuilt from them.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.sydalio.android.Sydalio

abstract class BaseDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), TdaDatePicker {

    /**
     * Must be assigned in the subclass's init before the text and focus methods here run, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var departureDateView: TextView
    /**
     * -1 marks that no date has been chosen, matching DatePickerState.INVALID_DATE_STATE.
     */
    override var dateMillis: Long = -1L

    override fun setContentDescription(content: String) {
        departureDateView.contentDescription = content
    }

    override fun setDepartureDate(departureDate: String) {
        Sydalio.setTextValue(departureDateView, departureDate)
    }

    override fun hasDepartureDateFocus(): Boolean {
        return departureDateView.hasFocus()
    }

    override fun requestDepartureDateFocus() {
        departureDateView.requestFocus()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        // The parent's state is wrapped rather than replaced, so the rest of the view still
        // restores it.
        return DatePickerState(parcelable).apply {
            dateMillis = this@BaseDatePickerView.dateMillis
        }
    }

    /**
     * Only the parent state is handed to super. dateMillis and the displayed text are rebuilt from
     * the saved millis.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is DatePickerState) {
            super.onRestoreInstanceState(state.superState)
            dateMillis = state.dateMillis
            setDepartureDate(state.formattedDate)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    abstract override fun setHintLabel(hint: String)
}
