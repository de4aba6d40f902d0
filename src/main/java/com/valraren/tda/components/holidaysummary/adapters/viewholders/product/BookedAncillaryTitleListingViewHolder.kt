/*
 * Lists a booked ancillary using the same title/description layout as the title-info holder, but
 * with a bold title style and text from the extra field. The title is written on every bind. The
 * description is updated only when extra is non-null.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.product

import android.view.View
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryTitleListingViewModel
import com.valraren.tda.databinding.SummaryViewholderBookedAncillaryTitleInformationBinding

class BookedAncillaryTitleListingViewHolder(itemView: View): BaseViewHolder<BookedAncillaryTitleListingViewModel>(itemView) {

    private val binding = SummaryViewholderBookedAncillaryTitleInformationBinding.bind(itemView)

    /**
     * Runs once when the holder is created. Each bind therefore reuses the bold title style
     * instead of setting it again.
     */
    init {
        TextViewCompat.setTextAppearance(binding.title, R.style.BoldSubHeadline)
    }

    override fun bind(model: BookedAncillaryTitleListingViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(this.title, model.title)
            model.extra?.let { information ->
                Sydalio.setTextValue(this.description, information)
            }
        }
    }
}
