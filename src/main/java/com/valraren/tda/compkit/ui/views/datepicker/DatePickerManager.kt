/*
 * Connects a TdaDatePicker view to a DatePickerDialogFragment. Construction hooks focus, touch and
 * click handlers onto the date field and re-registers with any dialog already under its tag. A tap
 * or focus opens the dialog, seeded with dateMillis. When the dialog reports a pick, the formatted
 * date goes into the view, the optional listener is told and the millis are kept for the next
 * opening.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.view.MotionEvent
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.valraren.tda.compkit.base.fragments.dialogs.DatePickerDialogFragment
import com.valraren.utils.date.TuiDateFormat

import app.system.ViewUtils
import app.util.date.DateHelper

import java.util.Date

class DatePickerManager(
    private val context: Context,
    private val datePicker: TdaDatePicker,
    private val dateUtils: DateHelper
) : TdaDatePickerListener {

    /**
     * Cast on each access, so a context that is not a FragmentActivity throws ClassCastException
     * at construction through restoreDialogListener.
     */
    private val supportFragmentManager: FragmentManager
        get() {
            return (context as FragmentActivity).supportFragmentManager
        }

    private var dateChangedListener: OnDateChangedListener? = null

    init {
        attachListeners()
        restoreDialogListener()
    }

    override fun onDatePicked(datePicked: Date) {
        displayDate(dateUtils.getStringFromDate(datePicked, TuiDateFormat.FORMAT_TUI_DATE_PICKER, null))
        dateChangedListener?.onDateChanged(datePicked)
        // Stored after the listener runs, so a listener reading datePicker.dateMillis still sees
        // the previous value.
        datePicker.dateMillis = datePicked.time
    }

    fun setDepartureDateContentDescription(content: String) {
        datePicker.setContentDescription(content)
    }

    fun setDepartureDateLabel(departureDateLabel: String) {
        datePicker.setHintLabel(departureDateLabel)
    }

    private fun showDatePickerDialog() {
        // isUserAMonkey is true under the platform's monkey stress tool, so those runs never open
        // the dialog.
        if (!ActivityManager.isUserAMonkey()) {
            val dateDialogFragment = DatePickerDialogFragment.newInstance(datePicker.dateMillis)
            dateDialogFragment.setPickerListener(this)
            dateDialogFragment.show(supportFragmentManager, DATE_PICKER_FRAGMENT_TAG)
            ViewUtils.hideKeyboard(context, datePicker.departureDateView)
        } else {
            // Under a monkey test no dialog is shown; a fixed date is displayed instead
            val thirdDateFromNow = dateUtils.addMonths(dateUtils.now(), DEFAULT_NUM_MONTHS)
            // Only the text changes here; dateMillis and dateChangedListener are left as they
            // were.
            displayDate(dateUtils.getStringFromDate(thirdDateFromNow, TuiDateFormat.FORMAT_TUI_DATE_PICKER, null))
        }
    }

    /**
     * For one tap on an unfocused field, ACTION_UP lands here and focus is requested, then the
     * focus listener opens the dialog; on a focused field the dialog opens at once.
     */
    private fun toggleDatePicker() {
        if (datePicker.hasDepartureDateFocus()) {
            showDatePickerDialog()
        } else {
            datePicker.requestDepartureDateFocus()
        }
    }

    fun setDateChangeListener(changeListener: OnDateChangedListener?) {
        dateChangedListener = changeListener
    }

    private fun displayDate(date: String) {
        datePicker.setDepartureDate(date)
    }

    private fun attachClickListener(departureDateView: TextView) {
        departureDateView.setOnClickListener { toggleDatePicker() }
    }

    private fun attachFocusListener(departureDateView: TextView) {
        departureDateView.setOnFocusChangeListener { view, isFocused ->
            if (isFocused && view.id == departureDateView.id) {
                showDatePickerDialog()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(departureDateView: TextView) {
        departureDateView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                toggleDatePicker()
            }
            // Returning true consumes every touch, so touches never reach the click listener; that
            // listener still serves performClick, such as from accessibility services.
            true
        }
    }

    private fun attachListeners() {
        val departureDateView = datePicker.departureDateView
        attachFocusListener(departureDateView)
        attachTouchListener(departureDateView)
        attachClickListener(departureDateView)
    }

    /**
     * When the fragment manager already holds a dialog under the tag, such as one restored after
     * recreation, this manager becomes its listener so later picks still reach onDatePicked.
     */
    private fun restoreDialogListener() {
        (supportFragmentManager.findFragmentByTag(DATE_PICKER_FRAGMENT_TAG) as? DatePickerDialogFragment)?.setPickerListener(this)
    }

    interface OnDateChangedListener {
        /**
         * Is called when the date changes in the date picker.
         *
         * @param departureDate the date the view is altered to
         */
        fun onDateChanged(departureDate: Date?)
    }

    companion object {

        private const val DEFAULT_NUM_MONTHS = 12

        private const val DATE_PICKER_FRAGMENT_TAG = "date_picker_fragment"
    }
}
