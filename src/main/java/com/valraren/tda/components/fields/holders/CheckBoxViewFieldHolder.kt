/*
 * Binds a check-box field model to one list row: it shows the title and checked state, gives the
 * title and box position-based descriptions, and on every click writes the box's new state into
 * the model and then passes the model to the listener, but only if the listener is a
 * FieldsInteractorListener.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.listeners.FieldsInteractorListener
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewHolderCheckBoxInputFieldBinding

/**
 * View holder for check box input field
 */
class CheckBoxViewFieldHolder(itemView: View) : BaseViewHolder<CheckBoxFieldUIModel>(
    itemView
) {

    private val binding = ViewHolderCheckBoxInputFieldBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(R.string.input_field_label, position)
        binding.checkbox.buildPositionContentDescription(R.string.check_box_input_field, position)
    }

    override fun bindWithPosition(
        model: CheckBoxFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        Sydalio.setTextValue(binding.title, model.title)
        // Sets the state before the click listener is installed; a click listener reacts only to
        // user clicks, so this programmatic change does not call back.
        binding.checkbox.isChecked = model.isChecked
        binding.checkbox.setOnClickListener {
            // A check box toggles itself before its click listener runs, so this reads the new
            // value, for example true after unchecked was tapped.
            model.isChecked = binding.checkbox.isChecked
            // Any other listener type gets no callback, but the model has still been updated.
            if (listener is FieldsInteractorListener) {
                listener.onCheckBoxChanged(model)
            }
        }
    }
}
