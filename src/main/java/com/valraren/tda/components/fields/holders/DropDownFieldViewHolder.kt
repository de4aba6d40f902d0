/*
 * Binds a drop-down field: it fills the input from the model's display values, shows the current
 * choice, and reports a new choice to the model and the listener. The model holds two parallel
 * lists, itemValues for the text and items for the keyed entries, and both are reached through the
 * same selectedItem index. refreshValidation turns the model's validity into the layout's error
 * text and plays a shake animation only once for each error.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.playAnimation
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.listeners.FieldsInteractorListener
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.HideFirstElementSpinnerAdapter
import com.valraren.tda.databinding.ViewHolderDropdownInputFieldBinding

/**
 * View Holder for Drop down field type
 */
class DropDownFieldViewHolder(itemView: View) : BaseViewHolder<DropDownFieldUIModel>(
    itemView
) {

    private val binding = ViewHolderDropdownInputFieldBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.inputLayout.buildPositionContentDescription(R.string.input_field_label, position)
    }

    override fun bindWithPosition(
        model: DropDownFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        binding.inputLayout.hint = model.title

        binding.autoCompleteTextView.apply {

            // These strings are shown in the list, while items below is indexed with the same
            // position, so the two lists must stay aligned.
            val items = model.itemValues
            val adapter = HideFirstElementSpinnerAdapter(
                context,
                R.layout.input_field_dropdown_item,
                items.toTypedArray()
            )
            adapter.setDropDownViewResource(R.layout.input_field_dropdown_item)

            setAdapter(adapter)
            // Each bind installs a new listener that replaces the old one and captures the current
            // model, so an old model is not updated after recycling.
            setOnItemClickListener { _, _, selectedItem, _ ->
                if (selectedItem != -1 && model.selectedItem != selectedItem) {
                    // The guard skips -1 and a tap on the item that is already selected, so
                    // choosing the same entry again does not repeat validation or the callback.
                    model.selectedItem = selectedItem
                    model.isInputValid = true
                    refreshValidation(model)
                    // An index that is valid in itemValues but beyond the end of items would throw
                    // here.
                    val selectedItemModel = model.items[selectedItem]
                    // An entry with an empty key still updates the model and clears the error, but
                    // it is not passed to the listener.
                    if (selectedItemModel.key.isNotEmpty() && listener is FieldsInteractorListener) {
                        listener.onDropDownItemSelected(model, selectedItemModel)
                    }
                }
            }

            (items.getOrNull(model.selectedItem) ?: items.firstOrNull())?.let {
                // Falls back to the first value when selectedItem is out of range; for example, -1
                // shows items[0], and an empty list leaves the text unchanged.
                Sydalio.setAutoCompleteText(this, it, false)
            }
        }
        // Runs on every bind, so a model marked invalid elsewhere shows its error as soon as it
        // scrolls into view.
        refreshValidation(model)
    }

    /**
     * While errorConsumed is false, an invalid model shakes the layout once and sets the flag, so
     * later binds of the same invalid model show the message without shaking again.
     */
    private fun refreshValidation(model: DropDownFieldUIModel) {
        if (model.isInputValid) {
            binding.inputLayout.isErrorEnabled = false
            binding.inputLayout.error = null
        } else {
            if (model.errorConsumed == false) {
                binding.inputLayout.playAnimation(R.anim.shake)
                model.errorConsumed = true
            }
            binding.inputLayout.isErrorEnabled = true
            binding.inputLayout.error = model.errorMessage
        }
    }

}
