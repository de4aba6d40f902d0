package com.valraren.tda.compkit.ui.views.datepicker.material.config

import com.google.android.material.datepicker.CalendarConstraints
import java.util.Date

/**
 * Holds the values used to configure material date pickers.
 */
data class DatePickerConfig(

    val title: String? = null,
    val selectionHeader: String? = null,
    val calendarConstraints: CalendarConstraints? = null,
    val selectedDate: Date? = null,
)
