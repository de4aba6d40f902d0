/*
 * Shows a country's name as a header row in the guides list and keys its title for automation
 * using the row's position.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.adapters.viewholders.guides.base.GuidesBaseViewHolder
import com.valraren.tda.components.guides.viewmodels.guides.CountryUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseHeaderBinding

class CountryViewHolder(itemView: View) : GuidesBaseViewHolder<CountryUIViewModel>(itemView) {

    /**
     * The binding is created once per holder and reused on every bind, because holders are
     * recycled for different rows.
     */
    private val binding = ViewholderBaseHeaderBinding.bind(itemView)

    override fun bind(model: CountryUIViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        // The title text is replaced on each bind, so a recycled header never keeps a previous
        // country's name.
        Sydalio.setTextValue(binding.title, model.name)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The key combines the country title resource with the position, so it changes as the row
        // moves.
        binding.title.buildPositionContentDescription(
            R.string.guides_list_item_country_title,
            position
        )
    }
}
