/*
 * Binds an unsupported boarding pass model by putting its title and subtitle into two text views.
 * It also gives both views content descriptions indexed by the row's adapter position.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.viewmodels.UnsupportedBoardingPass
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MbpUnssuportedViewholderBinding

class UnsupportedBoardingPassViewHolder(
    itemView: View
) : BaseViewHolder<UnsupportedBoardingPass>(itemView) {

    private val binding = MbpUnssuportedViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.apply {
            // Each call replaces the previous descriptions, so a recycled row takes on the indices
            // of its new position.
            mbpUnsupportedTitle.contentDescription =
                getIndexedString(R.string.mbp_master_unsupported_title, position)
            mbpUnsupportedSubtitle.contentDescription =
                getIndexedString(R.string.mbp_master_unsupported_subtitle, position)
        }
    }

    override fun bindModel(model: UnsupportedBoardingPass, listener: BaseInteractionListener) {
        super.bindModel(model, listener)

        binding.run {
            // Both texts are rewritten on every bind, which clears values left over from the model
            // the row held before.
            Sydalio.setTextValue(mbpUnsupportedTitle, model.title)
            Sydalio.setTextValue(mbpUnsupportedSubtitle, model.subtitle)
        }
    }

}
