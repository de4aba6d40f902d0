/*
 * Binds the title and an optional description for a booked ancillary. Test automation labels the
 * description with its position. On every bind the description's text and visibility are both
 * reset from the model, so a reused row never shows an earlier description.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.product

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryTitleDescriptionViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.SummaryViewholderBookedAncillaryTitleBinding

/**
 * ViewHolder to display a booked ancillary title and description.
 */
class BookedAncillaryTitleViewHolder(itemView: View) :
    BaseViewHolder<BookedAncillaryTitleDescriptionViewModel>(itemView) {
    private val binding = SummaryViewholderBookedAncillaryTitleBinding.bind(itemView)

    /**
     * The description gets a content description indexed by the adapter position, built from
     * product_section_listing_description.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.description.contentDescription =
            getIndexedString(R.string.product_section_listing_description, position)
    }

    override fun bind(
        model: BookedAncillaryTitleDescriptionViewModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(title, model.title)
            // A null description becomes empty text rather than being skipped, so old text is
            // always cleared.
            Sydalio.setTextValue(description, model.description.orEmpty())
            // Null and empty descriptions both hide the view; any other value shows it again.
            description.toggleVisibility(!model.description.isNullOrEmpty())
        }
    }
}
