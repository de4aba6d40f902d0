package com.valraren.tda.compkit.ui.views.datepicker.material

import com.google.android.material.datepicker.MaterialDatePicker
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.datepicker.material.config.DatePickerConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

/**
 * Builds the material date picker (MaterialDatePicker<Long>), which displays the dates in a
 * calendar view.
 */
object DatePickerBuilder {

    /**
     * Lazy, so the string provider is only looked up when a title or header is blank and a default
     * string is needed.
     */
    private val stringProvider = lazy {
        ResourcesModule.provideStringProvider()
    }

    /**
     * Create a date picker dialog to be shown as a popup within the activity.
     *
     * @param config the values to configure the date picker, such as title, bounds and selected date
     */
    fun createDatePicker(config: DatePickerConfig?): MaterialDatePicker<Long> {

        // The picker title comes from resolveHeader, while the selection header text comes from
        // resolveTitle and is passed through the arguments below.
        val picker = MaterialDatePicker.Builder.datePicker().apply {
            setTitleText(resolveHeader(config))
            // With a null config the picker keeps its default bounds and selection.
            config?.calendarConstraints?.let { setCalendarConstraints(it) }
            config?.selectedDate?.let {
                setSelection(it.time)
            }
        }.build()

        /**
         * Pass the text for the selection header text view in the picker through its arguments
         */
        picker.arguments?.putString("date_picker_header_text", resolveTitle(config))

        return picker
    }

    private fun resolveHeader(config: DatePickerConfig?): String {
        // A null config, a null title or a blank title all fall back to the default string. The
        // elvis "" is never reached, because this branch only runs on a non-blank title.
        return if (config?.title.isNullOrBlank()) {
            getStringProvider().getString(R.string.date_selection_header)
        } else {
            // Note NPE smart cast impossible because of variable isNullOrBlank
            config?.title ?: ""
        }
    }

    private fun resolveTitle(config: DatePickerConfig?): String {
        return if (config?.selectionHeader.isNullOrBlank()) {
            getStringProvider().getString(R.string.date_selection_title)
        } else {
            // Note NPE smart cast impossible because of variable isNullOrBlank
            config?.selectionHeader ?: ""
        }
    }

    private fun getStringProvider():StringProvider{
        return stringProvider.value
    }
}
