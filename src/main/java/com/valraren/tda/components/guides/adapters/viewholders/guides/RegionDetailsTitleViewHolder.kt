/*
 * Renders a region details header. The model's title goes into the header title and locationName
 * into the subtitle. applyAutomationKeys keys both views by position.
 */
package com.valraren.tda.components.guides.adapters.viewholders.guides

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextHtmlOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.guides.viewmodels.guides.RegionDetailsTitleUIViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderBaseHeaderBinding

class RegionDetailsTitleViewHolder (itemView: View) : BaseViewHolder<RegionDetailsTitleUIViewModel>(itemView) {

    /**
     * The binding expects the header layout, which GuidesAdapter inflates for type 6.
     */
    private val binding = ViewholderBaseHeaderBinding.bind(itemView)

    override fun bind(model: RegionDetailsTitleUIViewModel, listener: BaseInteractionListener) {
        // super.bind runs before any views are filled, keeping the base holder's bind steps first.
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(title, model.title)
            // The subtitle takes locationName as HTML, while the title goes through Sydalio.setTextValue.
            itemSubtitle.setTextHtmlOrHide(model.locationName)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // The title and subtitle use separate region details strings, so the two keys stay
            // distinct for the same position.
            title.buildPositionContentDescription(
               R.string.guides_list_item_region_details_title,
               position
            )
            itemSubtitle.buildPositionContentDescription(
               R.string.guides_list_item_region_details_subtitle,
               position
            )
        }
    }
}
