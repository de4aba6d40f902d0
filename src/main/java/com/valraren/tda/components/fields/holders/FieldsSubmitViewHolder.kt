/*
 * Binds the submit row: it puts the model's title on the primary button and sends throttled clicks
 * to the listener as an action event, but only when the listener is a FieldsInteractorListener.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.listeners.FieldsInteractorListener
import com.valraren.tda.components.fields.models.SubmitFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderPrimaryButtonBinding

/**
 * View holder for submit action
 */
class FieldsSubmitViewHolder(itemView: View) : BaseViewHolder<SubmitFieldUIModel>(
    itemView
) {

    private val binding = ViewholderPrimaryButtonBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.primaryButton.buildPositionContentDescription(
            R.string.primary_button_view_description,
            position
        )
    }

    override fun bindWithPosition(
        model: SubmitFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int
    ) {
        super.bindWithPosition(model, listener, position)
        Sydalio.setTextValue(binding.primaryButton, model.title)
        // The click carries no model, so the listener has to find the field values in some other
        // way; each bind replaces the previous click listener.
        binding.primaryButton.setThrottledClickListener {
            // With any other listener, or with null, a click does nothing.
            if (listener is FieldsInteractorListener) {
                listener.onActionClicked()
            }
        }
    }
}
