/*
 * Binds a labelled date field in the auth form. A DatePickerManager built once per holder drives
 * the holder's date picker. bind pushes the model's label and formatted date into it, and a change
 * listener writes each picked date back into the model, so the model rather than the view holds
 * the current value.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import app.util.date.DateUtilsHolder
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.datepicker.DatePickerManager
import com.valraren.tda.components.auth.binding.DateAuthFieldViewHolderBinding
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldViewModel
import com.valraren.tda.core.config.AppConfig
import java.util.Date

/**
 * Date Auth Field View Holder.
 * This includes the date picker.
 */
class DateAuthFieldViewHolder(
    itemView: View
): AuthBaseViewHolder<AuthDateFieldViewModel>(itemView) {

    private val binding = DateAuthFieldViewHolderBinding.bind(itemView)

    /**
     * Must stay below binding, because its initializer reads binding.datePicker and Kotlin runs
     * property initializers in declaration order.
     */
    private val datePickerManager = DatePickerManager(
        context = itemView.context,
        datePicker = binding.datePicker,
        dateUtils = DateUtilsHolder.getDefault()
    )

    /*************************************************************************************** BaseViewHolder ***************************************************************************************/

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        datePickerManager.setDepartureDateContentDescription(getIndexedString(R.string.de_authentication_date_picker_component, position))
    }

    override fun bind(model: AuthDateFieldViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        datePickerManager.run {
            // A null label leaves in place any label set by an earlier bind of this holder.
            model.label?.let { label -> setDepartureDateLabel(label) }
            binding.datePicker.setDepartureDate(model.formatDate())
            setDateChangeListener(object : DatePickerManager.OnDateChangedListener {
                override fun onDateChanged(departureDate: Date?) {
                    // Changes the bound model directly; a null date from the picker clears
                    // model.date.
                    model.date = departureDate
                }
            })
        }
    }

    /*************************************************************************************** End BaseViewHolder ***************************************************************************************/
}
