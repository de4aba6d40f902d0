/*
 * Binds a list header that shows one title, and gives the title view an accessibility description
 * tied to the item's position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.*
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderHeaderTitleBinding

class HeaderTitleViewHolder(itemView: View) : BaseViewHolder<HeaderTitleUiModel>(itemView) {

    val binding = ViewholderHeaderTitleBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(R.string.header_title, position)
    }

    override fun bind(
        model: HeaderTitleUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        binding.title.setTextOrHide(model.title)
    }
}
