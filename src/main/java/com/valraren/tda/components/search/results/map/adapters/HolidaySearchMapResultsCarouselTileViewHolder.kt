/*
 * Fills one carousel tile from its model and sends tile clicks and shortlist clicks to the
 * listener. Text goes through Sydalio.setTextValue, and each image view is hidden when its URL is
 * absent. On tablets a selected tile gets a stroke background and an unselected one a transparent
 * one; phones leave the background unchanged. The shortlist toggle appears only when the model
 * allows it and the listener is a page listener that can take shortlist clicks. Holders are
 * recycled, so every bind resets the views, the click handlers and the toggle state from the
 * current model.
 */
package com.valraren.tda.components.search.results.map.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.isTablet
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setShortListAnimation
import com.valraren.tda.compkit.extensions.setUrlOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.databinding.HolidaySearchMapResultsCarouselTileViewholderBinding

/**
 * View holder class for holiday search map results carousel tile view.
 */
internal class HolidaySearchMapResultsCarouselTileViewHolder(
    itemView: View
) : BaseViewHolder<HolidaySearchMapResultsCarouselTileUiModel>(itemView) {

    /**
     * The binding is created once for each holder and reused on every later bind.
     */
    private val binding = HolidaySearchMapResultsCarouselTileViewholderBinding.bind(itemView)

    override fun bind(model: HolidaySearchMapResultsCarouselTileUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(resultHotelName, model.hotelInfo.hotelName)
            hotelImage.setUrlOrHide(model.image?.imageUrl)
            resultHotelRatingImage.setUrlOrHide(model.reviewImageUrl)
            Sydalio.setTextValue(infoLine, model.departureDateText)
            Sydalio.setTextValue(priceInfoLine, model.price)

            with(itemView) {
                if (context.isTablet()) {
                    if (model.isSelected) {
                        resultCardContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.holiday_map_results_stroke)
                    } else {
                        resultCardContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent))
                    }
                }
                // This is set on each bind, so a recycled holder reports the model it currently
                // shows.
                resultCardContainer.setThrottledClickListener {
                    listener.onModelClick(model)
                }
            }
        }

        bindShortlist(model, listener)
    }

    /**
     * For example, shortlistId 42 shows a checked toggle, -1 shows an unchecked one, and -2 hides
     * it. The toggle is also hidden when the listener is only the base interaction listener.
     */
    private fun bindShortlist(model: HolidaySearchMapResultsCarouselTileUiModel, listener: BaseInteractionListener?) {
        // -2 hides the shortlist control, -1 means the item is not shortlisted
        if (model.shortlistId != -2L && (listener is HolidaySearchMapResultsPageInteractionListener)) {
            val isSelected = model.shortlistId != -1L
            setShortlisted(isSelected)
            bindShortlistClick(listener, model)
            binding.shortlist.show()
        } else {
            binding.shortlist.hide()
        }
    }

    private fun bindShortlistClick(listener: HolidaySearchMapResultsPageInteractionListener, model: HolidaySearchMapResultsCarouselTileUiModel) {
        // The shortlist click action is replaced on each bind so that it always carries the
        // current model.
        binding.shortlist.setShortListAnimation {
            listener.onShortlistClicked(model)
        }
    }

    private fun setShortlisted(shortlistSelected: Boolean) {
        binding.shortlist.isChecked = shortlistSelected
    }
}
