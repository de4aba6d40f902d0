/*
 * Binds a multi-line text field: on each bind it loads the model's title and current value into
 * the input view, sets its padding, and shows the error text taken from the model's validation.
 * Typed text goes straight back into the same model object, so the model stays the single store of
 * the value between binds.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.MultiTextBoxData
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.validate.getValidationErrorMessage
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewHolderMultilineTextInputFieldBinding

/**
 * View holder for multi-line text input fields
 */
class MultiTextInputFieldViewHolder(itemView: View) : BaseViewHolder<TextInputFieldUIModel>(
    itemView
) {

    private val binding = ViewHolderMultilineTextInputFieldBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.inputField.buildPositionContentDescription(R.string.text_input_field, position)
    }

    private fun bindText(model: TextInputFieldUIModel) {
        binding.inputField.apply {
            // The position passed on is the holder's adapterPosition, not the position argument
            // given to bindWithPosition.
            bindData(
                data = MultiTextBoxData(title = model.title, defaultValue = model.value),
                position = adapterPosition
            )
            // Padding is set again on every bind, with only top and bottom insets from dimension
            // resources and zero on both sides.
            setPadding(
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_16),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_4)
            )
            // Typing writes straight into the model and marks it valid. The shown error is only
            // refreshed on the next bind, when showError reads the model again.
            onTextChanged = { text ->
                model.value = text
                model.isInputValid = true
            }
            // The message is worked out from the model as it is at bind time.
            showError(model.getValidationErrorMessage())
        }
    }

    override fun bindWithPosition(
        model: TextInputFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        bindText(model)
    }
}
