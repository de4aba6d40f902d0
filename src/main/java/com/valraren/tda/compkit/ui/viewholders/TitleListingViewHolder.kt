/*
 * Binds a two-column listing header, filling each column title from the model and labelling each
 * for automation. bind runs the base bind and then sets the first and second column titles from
 * the model's matching fields. applyAutomationKeys runs its base version and then gives each
 * column view a content description from a column-specific string and the adapter position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.TitleListingViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTitleListingBinding

class TitleListingViewHolder(itemView: View) :
    BaseViewHolder<TitleListingViewModel>(itemView) {

    private val binding = ViewholderTitleListingBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // The two strings differ per column, so both headers in one row get distinct
            // descriptions even though they share one position.
            headerListingFirstColumnTitle.buildPositionContentDescription(
                R.string.comp_list_item_listing_header_first_column, position
            )
            headerListingSecondColumnTitle.buildPositionContentDescription(
                R.string.comp_list_item_listing_header_second_column, position
            )
        }
    }

    override fun bind(model: TitleListingViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // Both column titles are set through Sydalio.
            Sydalio.setTextValue(headerListingFirstColumnTitle, model.firstColumnTitle)
            Sydalio.setTextValue(headerListingSecondColumnTitle, model.secondColumnTitle)
        }
    }

}
