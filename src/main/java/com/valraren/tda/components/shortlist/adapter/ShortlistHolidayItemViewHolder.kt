/*
 * Binds one shortlisted holiday row from a ShortlistHolidayItemUiModel, filling hotel,
 * destination, board, date, review, price and update-time views through the view binding created
 * from the row view. After the base bind and the text fields are set, a status pass recolours and
 * fades views for expired, invalid-date or valid holidays, so it must run last to override earlier
 * styling. Reviews show either a loaded icon image or a text value. A separate pass gives every
 * child view a content description that includes the adapter position.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.res.ColorStateList
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ShortlistHolidaysItemBinding

class ShortlistHolidayItemViewHolder(
    view: View,
    @DrawableRes rippleEffectResId: Int
) : BaseShortlistItemViewHolder<ShortlistHolidayItemUiModel>(view, rippleEffectResId) {
    private val itemBinding = ShortlistHolidaysItemBinding.bind(view)
    /**
     * Resolved from the item context on first use and then cached for the life of this holder, so
     * repeated binds do not look the colours up again.
     */
    private val blackFontColor by lazy { ContextCompat.getColor(itemView.context, R.color.black_font) }
    private val darkFontColor by lazy { ContextCompat.getColor(itemView.context, R.color.dark_font) }
    private val greyColor by lazy { ContextCompat.getColor(itemView.context, R.color.tui_grey_25) }

    override fun bind(
        model: ShortlistHolidayItemUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        itemBinding.run {
            super.bind(model = model, listener = listener)
            loadImage(
                imageUrl = model.imageUrl,
                isSelected = model.isSelected
            )
            Sydalio.setTextValue(hotelName, model.hotelName)
            Sydalio.setTextValue(hotelDestination, model.destination)
            Sydalio.setTextValue(hotelBoard, model.board)
            // The date icon follows the date text, so an empty date hides both rather than leaving
            // a lone icon.
            holidayDate.setTextOrHide(text = model.date)
            hotelDateIcon.toggleVisibility(model.date.isNotEmpty())
            updateHotelReview(model = model)
            hotelReviewText.setTextOrHide(text = model.reviewText)
            Sydalio.setTextValue(holidayPrice, model.price)
            Sydalio.setTextValue(holidayUpdateTime, model.updateTime)
            // Setting null when not selected clears a selection background left over from an
            // earlier bind of this same holder.
            shortlistItemSelectionBg.background = if (model.isSelected) {
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.shortlist_item_selection_background
                )
            } else null
            // Kept after all text is set so the status colours and opacity are the final styling
            // applied.
            bindStatus(model = model)
        }
    }

    private fun bindStatus(model: ShortlistHolidayItemUiModel) {
        // Status is compared against each enum's statusId; a status matching none of the three ids
        // leaves the label, colours and opacity exactly as a previous bind set them.
        when (model.status) {
            ShortlistStatus.EXPIRED.statusId -> { applyExpiredState(model = model) }
            ShortlistStatus.INVALID_DATE.statusId -> { applyInvalidDateState(model = model) }
            ShortlistStatus.VALID.statusId -> { applyValidState() }
        }
    }

    /**
     * Only the date and its icon turn grey, while name and price stay black, marking the date as
     * the problem; other detail colours and image opacity are not touched here.
     */
    private fun applyInvalidDateState(model: ShortlistHolidayItemUiModel) = itemBinding.run {
        holidayStatus.setTextOrHide(model.statusText)
        applyNameAndPriceColor(blackFontColor)
        holidayDate.setTextColor(greyColor)
        hotelDateIcon.imageTintList = ColorStateList.valueOf(greyColor)
    }

    /**
     * Greys out name, price and every detail view and draws the hotel image and review icon at
     * half opacity.
     */
    private fun applyExpiredState(model: ShortlistHolidayItemUiModel) = itemBinding.run {
        holidayStatus.setTextOrHide(model.statusText)
        hotelName.setTextColor(greyColor)
        holidayPrice.setTextColor(greyColor)
        applyDetailsColor(greyColor)
        hotelImg.alpha = .5f
        hotelReviewIcon.alpha = .5f
    }

    /**
     * Restores full opacity and default colours, undoing expired or invalid-date styling when this
     * holder is bound to a valid item.
     */
    private fun applyValidState() = itemBinding.run {
        holidayStatus.hide()
        hotelImg.alpha = 1F
        hotelReviewIcon.alpha = 1F
        applyNameAndPriceColor(blackFontColor)
        applyDetailsColor(darkFontColor)
    }

    /**
     * A non-empty reviewUrl wins: the icon shows the loaded image and the text value is hidden;
     * otherwise the text value is shown and the icon only when reviewValue has non-whitespace
     * content, so "" or "  " hides it.
     */
    private fun ShortlistHolidaysItemBinding.updateHotelReview(
        model: ShortlistHolidayItemUiModel
    ) = if (model.reviewUrl.isNotEmpty()) {
        hotelReviewIcon.show()
        hotelReviewValue.hide()
        loadHotelImage(imageUrl = model.reviewUrl)
    } else {
        hotelReviewValue.setTextOrHide(text = model.reviewValue)
        hotelReviewIcon.toggleVisibility(model.reviewValue.isNotBlank())
    }

    /**
     * The empty check repeats the caller's guard; the loader is given its URL and target view
     * before load is called.
     */
    private fun ShortlistHolidaysItemBinding.loadHotelImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            ImageLoader.create(context = itemView.context).run {
                withUrl(url = imageUrl)
                withImageView(view = hotelReviewIcon)
                load()
            }
        }
    }

    /**
     * ColorStateList.valueOf gives the icons one tint for every view state, matching the plain
     * text colour.
     */
    private fun ShortlistHolidaysItemBinding.applyDetailsColor(color: Int) {
        hotelDestination.setTextColor(color)
        hotelBoardIcon.imageTintList = ColorStateList.valueOf(color)
        hotelBoard.setTextColor(color)
        hotelDateIcon.imageTintList = ColorStateList.valueOf(color)
        holidayDate.setTextColor(color)
        hotelReviewText.setTextColor(color)
        holidayUpdateTime.setTextColor(color)
    }

    private fun ShortlistHolidaysItemBinding.applyNameAndPriceColor(color: Int) {
        hotelName.setTextColor(color)
        holidayPrice.setTextColor(color)
    }

    /**
     * The base keys are applied first, then each child gets a description built from its string
     * resource and the row position, so, for example, views in row 3 can be told apart from the
     * same views in row 4.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) = itemBinding.run {
        super.applyAutomationKeys(config, position)
        hotelImg
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_hotel_image,
                position = position
            )
        hotelName
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_hotel_name,
                position = position
            )
        hotelDestination
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_hotel_destination,
                position = position
            )
        hotelBoard
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_hotel_board,
                position = position
            )
        holidayDate
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_holiday_date,
                position = position
            )
        hotelReviewIcon
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_hotel_review_image,
                position = position
            )
        hotelReviewText
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_hotel_review,
                position = position
            )
        holidayPrice
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_holiday_price,
                position = position
            )
        holidayUpdateTime
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_holiday_update_time,
                position = position
            )
        shortlistMoreCta
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_more_cta,
                position = position
            )
        shortlistTick
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_tick,
                position = position
            )
        holidayStatus
            .buildPositionContentDescription(
                resourceId = R.string.shortlist_item_holiday_status,
                position = position
            )
    }

    /**
     * Returns the same binding instance that bind and the status methods modify.
     */
    override fun viewBinding(): ViewBinding = itemBinding
}
