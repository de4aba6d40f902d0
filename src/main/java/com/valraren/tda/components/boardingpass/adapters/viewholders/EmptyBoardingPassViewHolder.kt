/*
 * Shows the message of an EmptyBoardingPass item in one text view. That view gets a content
 * description indexed by position for automation.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.viewmodels.EmptyBoardingPass
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MbpEmptyViewholderBinding

internal class EmptyBoardingPassViewHolder(itemView: View) : BaseViewHolder<EmptyBoardingPass>(itemView) {

    private val binding = MbpEmptyViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config = config, position = position)
        binding.mbpEmpty.contentDescription =
            getIndexedString(R.string.mbp_empty_message_if_no_boarding_pass, position)
    }

    override fun bind(
        model: EmptyBoardingPass,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        // Only the message is bound, and no click listener is set, so this row does not respond to
        // taps.
        Sydalio.setTextValue(binding.mbpEmpty, model.message)
    }
}
