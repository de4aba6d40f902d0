/*
 * Shows the optional information string of a booked ancillary in one section text view, after the
 * base binding has run. A null info skips the text update, so the view keeps whatever text it held
 * before.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.product

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryInformationViewModel
import com.valraren.tda.databinding.SummaryViewholderBookedAncillaryInformationBinding

class BookedAncillaryInformationViewHolder(itemView : View):
    BaseViewHolder<BookedAncillaryInformationViewModel>(itemView) {

    private val binding = SummaryViewholderBookedAncillaryInformationBinding.bind(itemView)

    override fun bind(model: BookedAncillaryInformationViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // The null check is the only branch; any non-null string, even an empty one, replaces the
        // text.
        model.info?.let { information ->
            Sydalio.setTextValue(binding.sectionText, information)
        }
    }
}
