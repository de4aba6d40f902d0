/*
 * Shows a platform date picker seeded from an optional epoch-millis argument and passes the
 * confirmed date to the listener from setPickerListener. onCreateDialog bounds the picker and
 * installs its own positive-button listener, which marks the date confirmed before calling
 * onDateSet.
 */
package com.valraren.tda.compkit.base.fragments.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.util.date.DateUtilsHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.datepicker.TdaDatePickerListener
import com.valraren.utils.date.TuiDateFormat
import java.util.Date
import org.joda.time.DateTime

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private lateinit var pickerListener: TdaDatePickerListener
    private lateinit var datePickerDate: DateTime
    /**
     * Set by the positive-button listener; until then onDateSet ignores every call.
     */
    private var dateConfirmed: Boolean = false

    private fun createDatePickerDialog(): DatePickerDialog {
        val dateMillis = arguments?.getLong("date")
        val currentDateTime = DateTime.now()
        // Without a "date" argument the picker opens on the current moment.
        this.datePickerDate = dateMillis?.let { currentDateTime.withMillis(it) } ?: currentDateTime

        val day = this.datePickerDate.dayOfMonth
        // Joda months run 1 to 12 and the platform picker 0 to 11, so March (3) becomes 2;
        // onDateSet adds 1 back.
        val month = this.datePickerDate.monthOfYear - 1
        val year = this.datePickerDate.year

        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    private fun getMaxDate(): Date = DateTime.now().plusYears(2).toDate()

    private fun getMinDate(): Date {
        val minDate =
            activity?.resources?.let { Sydalio.getText(it, R.string.date_picker_min_date) }
        // If the resource text fails to parse in the simple date format, the minimum falls back to
        // five years before now.
        return DateUtilsHolder.getDefault()
            .parse(minDate, TuiDateFormat.FORMAT_SIMPLE_DATE)
            ?: DateTime.now().minusYears(5).toDate()
    }

    /**
     * Call this before the user confirms, since onDateSet reads this lateinit field.
     */
    fun setPickerListener(pickerListener: TdaDatePickerListener) {
        this.pickerListener = pickerListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = createDatePickerDialog()
        val onDateSetListener = object : DialogInterface.OnClickListener {
            // Held per listener instance, so repeated positive clicks deliver the date once.
            private var handled = false
            override fun onClick(dialog: DialogInterface, which: Int) {
                dateConfirmed = true
                if (!handled) {
                    handled = true

                    val datePicker = (dialog as DatePickerDialog).datePicker
                    onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
                }
            }
        }
        dialog.setButton(
            DatePickerDialog.BUTTON_POSITIVE,
            Sydalio.getText(this, android.R.string.ok),
            onDateSetListener
        )
        val max = getMaxDate()
        dialog.datePicker.maxDate = max.time
        val min = getMinDate()
        dialog.datePicker.minDate = min.time
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        if (dateConfirmed) {
            // withDate keeps the seeded time of day and replaces only year, month and day.
            val date = datePickerDate.withDate(year, month + 1, day)
            this.datePickerDate = date

            pickerListener.onDatePicked(date.toDate())
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(dateMillis: Long): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            // Zero or a negative value stores no arguments, so the picker opens on today.
            if (dateMillis > 0L) {
                val args = Bundle()
                args.putLong("date", dateMillis)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
