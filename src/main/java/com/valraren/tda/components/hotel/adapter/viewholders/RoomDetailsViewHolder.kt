/*
 * Binds the room details card: fixed labels for the section and the guests, the residents text,
 * and room type and board type pairs. Each pair appears only when its name is non-blank. Labels
 * come from string resources, and all text goes through Sydalio.setTextValue.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.ResidentsCardViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderHotelRoomDetailsBinding

internal class RoomDetailsViewHolder(
    itemView: View
) : BaseViewHolder<ResidentsCardViewModel>(itemView) {

    private val binding = ViewholderHotelRoomDetailsBinding.bind(itemView)

    /**
     * Only the guests title and the room and board titles get position-based automation keys; the
     * other views get none here.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            hotelGuestsTitle.buildPositionContentDescription(R.string.hotel_list_item_card_residents_title, position)
            hotelRoomTypeTitle.buildPositionContentDescription(R.string.hotel_list_item_card_residents_subtitle, position)
            hotelRoomBoardTitle.buildPositionContentDescription(R.string.hotel_list_item_card_residents_board_name, position)
        }
    }

    override fun bind(model: ResidentsCardViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(binding) {
            Sydalio.setTextValue(hotelAboutTitle, getString(R.string.hotel_details_about_your_room))
            Sydalio.setTextValue(hotelGuestsTitle, getString(R.string.hotel_details_guests))
            // Residents are always written, with no blank check, unlike the room and board names
            // below.
            Sydalio.setTextValue(hotelGuests, model.residents)

            // Both branches set visibility explicitly because a recycled holder may come from a
            // model that hid these views. For example, a roomName of "  " hides the title and the
            // value, while "Double" shows both and fills them.
            if (model.roomName.isBlank()) {
                hotelRoomTypeTitle.gone()
                hotelRoomType.gone()
            } else {
                hotelRoomTypeTitle.show()
                hotelRoomType.show()
                Sydalio.setTextValue(hotelRoomTypeTitle, getString(R.string.external_room_type_description))
                Sydalio.setTextValue(hotelRoomType, model.roomName)
            }

            // Same rule as for the room type: a blank board name hides both the title and the
            // value.
            if (model.boardName.isBlank()) {
                hotelRoomBoardTitle.gone()
                hotelRoomBoard.gone()
            } else {
                hotelRoomBoardTitle.show()
                hotelRoomBoard.show()
                Sydalio.setTextValue(hotelRoomBoardTitle, getString(R.string.external_board_type_description))
                Sydalio.setTextValue(hotelRoomBoard, model.boardName)
            }
        }
    }
}
