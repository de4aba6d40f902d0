/*
 * Shows a date field as a text input backed by a Material date picker. Each bind stores the model
 * and rebuilds the picker from the model's available dates and selected date. A pick flows from
 * the input handler through pickerListener into the stored model and then refreshes the error
 * display. The holder keeps one model reference that every bind replaces, and it must be set
 * before renderPicker or a pick callback reads it.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import app.util.date.DateUtilsHolder
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.updateError
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.datepicker.material.DatePickerBuilder
import com.valraren.tda.compkit.ui.views.datepicker.material.MaterialDatePickerInputHandler
import com.valraren.tda.components.excursions.ExcursionsCartModule
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.databinding.ViewHolderTextInputFieldBinding
import java.util.Date

/**
 * View holder for a date input field that is filled in through a Material date picker
 * handled by [MaterialDatePickerInputHandler].
 */
class DateFieldViewHolder(itemView: View) : BaseViewHolder<DateFieldUIModel>(
    itemView
) {

    private val binding = ViewHolderTextInputFieldBinding.bind(itemView)

    /**
     * The config is created lazily on the first renderPicker and is then reused by every later
     * bind of this holder.
     */
    private val pickerConfig: DatePickerFieldConfig by lazy {
        ExcursionsCartModule.provideDatePickerFieldConfig()
    }

    /**
     * Accessing this before the first bind throws, so renderPicker and pickerListener depend on
     * bindWithPosition running first.
     */
    private lateinit var dateFieldUIModel: DateFieldUIModel

    /**
     * Bridges the [MaterialDatePickerInputHandler] to the [DateFieldUIModel]. When the user
     * picks a date it is stored on the model and the error state is refreshed.
     */
    private val pickerListener =
        object : MaterialDatePickerInputHandler.MaterialDatePickerInteraction {
            override fun onDateSelected(date: Date) {
                // The model is read at the moment of the pick, so after a rebind the date goes to
                // the current model and not to an older one.
                dateFieldUIModel.selectedDate = date
                onDateChanged()
            }
        }

    /**
     * Property initializers run in declaration order, so binding and pickerListener must be
     * declared above this line; otherwise the handler would receive them before they are set.
     */
    private val inputHandler = MaterialDatePickerInputHandler(
        binding.textInputEditText,
        DateUtilsHolder.getDefault(),
        ContextProviderModule.provideContext(),
        pickerListener
    )

    override fun bindWithPosition(
        model: DateFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        // Must be assigned before renderPicker, because renderPicker reads this field.
        dateFieldUIModel = model
        renderPicker()
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.textInputLayout.buildPositionContentDescription(
            R.string.input_field_label,
            position
        )
        binding.textInputEditText.buildPositionContentDescription(
            R.string.date_input_field,
            position
        )
    }

    /**
     * Builds a new picker on every call; for example, null or empty availableDates produce a
     * picker with no range or validator.
     */
    fun renderPicker() = with(dateFieldUIModel) {
        binding.textInputLayout.hint = title

        val builtPicker = DatePickerBuilder.createDatePicker(
            pickerConfig.createPickerConfig(availableDates)
        )

        inputHandler.attachPicker(
            datePicker = builtPicker,
            selectedDate = selectedDate
        )

        // Brings the error display in line with the model's current validity, which can differ
        // after a rebind.
        binding.textInputLayout.updateError(this)
    }

    /** Marks the field as valid after the user completes input and refreshes the error state. */
    private fun onDateChanged() = with(dateFieldUIModel) {
        // Any picked date counts as valid; the picked value itself is not checked here.
        isInputValid = true
        binding.textInputLayout.updateError(this)
    }
}
