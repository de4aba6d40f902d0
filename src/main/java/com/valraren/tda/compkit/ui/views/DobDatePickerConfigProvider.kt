package com.valraren.tda.compkit.ui.views

import com.valraren.tda.compkit.ui.views.datepicker.material.config.DatePickerConfig
import java.util.Date

/**
 * Auxiliary interface to provide config for Date of Birth picker
 */
fun interface DobDatePickerConfigProvider {
    /**
     * Create the [DatePickerConfig] for the given [selectedDate]
     */
    fun createConfig(selectedDate: Date?): DatePickerConfig
}
