/*
 * Shows a booked ancillary's title and optional information in a title/description layout. The
 * title is written on every bind. The description is written only when info is non-null, so
 * otherwise it keeps its earlier text and stays visible.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.product

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryTitleInfoViewModel
import com.valraren.tda.databinding.SummaryViewholderBookedAncillaryTitleInformationBinding

class BookedAncillaryTitleInfoViewHolder(itemView : View):
    BaseViewHolder<BookedAncillaryTitleInfoViewModel>(itemView) {

    private val binding = SummaryViewholderBookedAncillaryTitleInformationBinding.bind(itemView)
    override fun bind(model: BookedAncillaryTitleInfoViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(binding) {
            Sydalio.setTextValue(this.title, model.title)
            model.info?.let { information ->
                Sydalio.setTextValue(this.description, information)
            }
        }
    }
}
