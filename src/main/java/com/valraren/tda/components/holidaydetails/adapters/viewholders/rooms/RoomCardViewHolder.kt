/*
 * Shows one room card: the image is loaded from its URL when one is given, or a struck-through
 * camera drawable is set when the image string is empty, and the room name fills the description
 * text. Tapping the card passes room, image, description and features to the listener, but only
 * when that listener is a HolidayDetailsListener. applyAutomationKeys tags both views with
 * position-based content descriptions.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.rooms

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsListener
import com.valraren.tda.components.holidaydetails.uimodels.RoomCard
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayDetailsRoomCardViewholderBinding

class RoomCardViewHolder(itemView: View) :
    BaseViewHolder<RoomCard>(itemView) {

    private val binding = HolidayDetailsRoomCardViewholderBinding.bind(itemView)

    override fun bind(model: RoomCard, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        // An empty string skips ImageLoader entirely and sets the fallback drawable directly.
        if (model.image.isNotEmpty()) {
            ImageLoader.create(itemView.context).apply {
                withImageView(binding.roomCardImage)
                withUrl(model.image)
                withPlaceHolder(R.drawable.grey_placeholder)
                // The fallback drawable is also the load-error image, so a missing image and a
                // failed one look the same.
                withErrorPlaceHolder(
                    R.drawable.ic_camera_strike_through_with_scale_50
                )
                addTransformation(2)
                load()
            }
        } else {
            binding.roomCardImage.setImageResource(R.drawable.ic_camera_strike_through_with_scale_50)
        }
        Sydalio.setTextValue(binding.roomCardDescription, model.room)

        // The as? cast yields null for any other listener type, and the click then does nothing.
        val holidayDetailsListener = listener as? HolidayDetailsListener
        itemView.setClickAction {
            holidayDetailsListener?.onRoomDetailsRequested(
                model.room, model.image, model.description, model.features
            )
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.roomCardImage.buildPositionContentDescription(
            R.string.holiday_details_room_card_image,
            position
        )
        binding.roomCardDescription.buildPositionContentDescription(
            R.string.holiday_details_room_card_description,
            position
        )
    }
}
