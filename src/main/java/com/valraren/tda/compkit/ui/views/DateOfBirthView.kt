/*
 * Hosts a date-of-birth text field, with an optional header, and ties it to a material date picker
 * through MaterialDatePickerInputHandler. The handler is built once in init around the inflated
 * EditText. showDatePicker applies the header texts from a DateOfBirthViewConfig, builds a picker
 * from the caller's DobDatePickerConfigProvider, and attaches it with the initial date. The chosen
 * date is read back through DOB, which asks the handler.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.datepicker.material.DatePickerBuilder
import com.valraren.tda.compkit.ui.views.datepicker.material.MaterialDatePickerInputHandler
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.DateOfBirthLayoutBinding
import app.util.date.DateUtilsHolder
import java.util.Date

/**
 * View responsible for displaying Date of birth Widget
 */
class DateOfBirthView : ConstraintLayout {

    /**
     * Inflating with this as the parent puts the layout inside the view. This runs before init, so
     * the getters below can be used there.
     */
    private val binding: DateOfBirthLayoutBinding =
        DateOfBirthLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }
    /**
     * Assigned once in init, after the binding exists, because it needs the dobDate field.
     */
    private val datePickerHandler: MaterialDatePickerInputHandler

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Content descriptions are set on the header and field before the handler is created.
        applyAutomationIds()
        datePickerHandler = MaterialDatePickerInputHandler(
            dobDate,
            DateUtilsHolder.getDefault(),
            ContextProviderModule.provideContext()
        )
    }

    /**
     * getter for date of birth
     */
    val DOB: Date?
        get() = datePickerHandler.selectedDate

    private val dobDate: EditText
        get() = binding.profileDob

    private val dobHeader: TextView
        get() = binding.dobHeader

    private val dobDateLayout: TextInputLayout
        get() = binding.dobLayout

    /**
     * Show date picker based on the [profileDOB] provided.
     * Header config can be also modified.
     */
    fun showDatePicker(
        profileDOB: Date?,
        config: DateOfBirthViewConfig = DateOfBirthViewConfig(),
        configProvider: DobDatePickerConfigProvider
    ) {
        // Header texts and the hint are applied before the picker is built, so they show whether
        // or not a picker is later opened.
        applyHeaderConfig(config)
        // The provider receives the current date of birth, which may be null, and the same date is
        // passed to the handler when the picker is attached.
        DatePickerBuilder.createDatePicker(
            configProvider.createConfig(profileDOB)
        )
            .also { datePickerHandler.attachPicker(it, profileDOB) }
    }

    /**
     * Apply [headerConfig] to the widget - e.g. header texts
     */
    fun applyHeaderConfig(headerConfig: DateOfBirthViewConfig) {
        with(dobHeader) {
            toggleVisibility(headerConfig.showHeader)
            // The header text is set even when the header is hidden, so showing it later displays
            // the configured string.
            Sydalio.setTextValue(this, stringProvider.getString(headerConfig.headerId))
        }
        dobDateLayout.hint = stringProvider.getString(headerConfig.dobHintId)
    }

    /**
     * Public, and also called from init.
     */
    fun applyAutomationIds() {
        dobHeader.buildContentDescription(R.string.edit_profile_dob_header)
        dobDate.buildContentDescription(R.string.edit_profile_dob)
    }
}
