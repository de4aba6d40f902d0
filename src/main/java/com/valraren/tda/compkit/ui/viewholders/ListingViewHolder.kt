/*
 * Fills a list row that holds a title and either an icon or a subtitle, taken from a
 * ListingViewModel. applyAutomationKeys gives the title and icon views descriptions built from the
 * row index. bind runs the base holder's steps first, then sets the title and chooses which
 * trailing view shows.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewmodels.ListingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderListingBinding

class ListingViewHolder(itemView: View) : BaseViewHolder<ListingViewModel>(itemView) {

    private val binding = ViewholderListingBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)
        with(binding) {
            listingTitle.buildPositionContentDescription(R.string.comp_list_item_listing_text, index)
            listingIcon.buildPositionContentDescription(R.string.comp_list_item_listing_tick, index)
        }
    }

    override fun bind(item: ListingViewModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)
        with(binding) {
            Sydalio.setTextValue(
                listingTitle,
                if (item.textId != -1) getString(item.textId) else item.text
            )
            if (item.iconId != -1) {
                listingIcon.setImageResource(item.iconId)
            } else if (item.subText.isNotEmpty()) {
                Sydalio.setTextValue(listingSubtitle, item.subText)
            }
            // Visibility is set on every bind, outside the branches above, so an icon or subtitle
            // left over from a recycled row is hidden. For example, iconId -1 with an empty
            // subText hides both, and any iconId other than -1 hides the subtitle even when
            // subText is set.
            listingIcon.toggleVisibility(item.iconId != -1)
            listingSubtitle.toggleVisibility(item.iconId == -1 && item.subText.isNotEmpty())
        }
    }
}
