/*
 * Delegates a review row to a single ReviewView. applyAutomationKeys hands that view five string
 * resources along with the row index, one for each part, such as the board banner, hotel rating
 * and review text. bind passes the whole ReviewUiModel to bindUiModel, which leaves all content
 * and layout to the view.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.search.results.list.util.ReviewView
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ReviewViewholderBinding

class ReviewViewHolder(itemView: View) : BaseViewHolder<ReviewUiModel>(itemView) {
    private val binding = ReviewViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)
        binding.review.apply {
            setAutomationBoardBanner(R.string.holiday_details_board_banner, index)
            setAutomationHotelRatingImage(R.string.holiday_details_hotel_rating, index)
            setAutomationReviewImage(R.string.holiday_details_optional_review_image, index)
            setAutomationReviewText(R.string.holiday_details_optional_review, index)
            setAutomationReviewRatingBadge(R.string.result_card_hotel_rating_badge, index)
        }
    }

    override fun bind(item: ReviewUiModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)
        binding.review.bindUiModel(item)
    }
}
