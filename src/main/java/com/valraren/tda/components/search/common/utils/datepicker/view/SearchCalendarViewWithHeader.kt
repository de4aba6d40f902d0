/*
 * A ConstraintLayout that inflates a calendar with a seven-label week row above it.
 * bindCalendarConfig hands the config to the inner calendar view, then relabels the week row from
 * the default Calendar's first day of the week, then shows the layout.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.databinding.SearchCalendarViewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SearchCalendarViewWithHeader : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The binding is inflated and attached to this layout at construction, so every method can
     * rely on calendarView and weekRow already existing.
     */
    private val binding = SearchCalendarViewBinding.inflate(context.layoutInflater(), this, true )

    fun resetCalendar() {
        binding.calendarView.clearSelectedDates()
    }

    /**
     * Updates the day headers in the calendar view to reflect the correct week days.
     * Each label shows the first letter of the localized day name, starting from the locale's first day of the week.
     */
    fun updateDayHeaders() {
        val calendar = Calendar.getInstance()

        val firstDay = calendar.firstDayOfWeek
        for (i in 0..6) {

            // With isRtl false this is firstDay + i; for example, a locale whose first day is
            // SUNDAY (1) yields 1 through 7 for positions 0 through 6, Sunday through Saturday.
            val calendarDay = calculateDayIndex(firstDay,i, false)
            calendar[Calendar.DAY_OF_WEEK] = calendarDay

            // weekRow needs at least seven children, each a TextView, or the index lookup or the
            // cast fails.
            val label = binding.weekRow.getChildAt(i) as TextView
            label.typeface = ResourcesCompat.getFont(context, R.font.tui_font)
            label.setTextColor(ContextCompat.getColor(context, R.color.tda_dark_grey))
            val weekDay = SimpleDateFormat(
                Sydalio.getText(context, R.string.calendar_day_name_format),
                Locale.getDefault()
            ).format(calendar.time).uppercase(Locale.getDefault()).uppercase(Locale.getDefault())
            // Only the first character of the uppercased localized name is shown.
            Sydalio.setTextValue(label, weekDay[0].toString())
        }
    }

    fun bindCalendarConfig(viewConfig: CalendarViewConfig) {
        binding.calendarView.bindViewConfig(viewConfig)
        updateDayHeaders()
        show()
    }

    fun setContentDescription(description: String) {
        binding.calendarView.contentDescription =
            description
    }
    fun setOnDateSelectedListener(listener: CalendarPickerView.OnDateSelectedListener) {
        binding.calendarView.setOnDateSelectedListener(listener)
    }

    private fun calculateDayIndex(formattedDay: Int, position: Int, isRtl: Boolean): Int {
        val day = formattedDay + position
        return if (isRtl) {
            // This mirrors the day number, so day 1 becomes 7 and day 7 becomes 1.
            8 - day
        } else {
            day
        }
    }
}
