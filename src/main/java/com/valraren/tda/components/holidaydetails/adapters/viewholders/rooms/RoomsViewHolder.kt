/*
 * Shows a rooms section: header and message text above a horizontal carousel of room cards. Each
 * bind creates a new RoomCardsAdapter that carries the listener passed in. bindRoomCards then
 * attaches it with a horizontal LinearLayoutManager and fills it with the model's cards, so the
 * adapter must be assigned before bindRoomCards runs. Card clicks reach the same listener as this
 * section.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.rooms

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.RoomUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsRoomsViewholderBinding

class RoomsViewHolder(itemView: View) :
    BaseViewHolder<RoomUiModel>(itemView) {

    private val binding = HolidayDetailsRoomsViewholderBinding.bind(itemView)
    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException; bind assigns
     * it before calling bindRoomCards.
     */
    private lateinit var roomCardsAdapter: RoomCardsAdapter

    private fun bindRoomCards(roomUiModel: RoomUiModel) {
        // Returns without touching the RecyclerView when the adapter already holds cards, so cards
        // are added at most once per adapter.
        if (!roomCardsAdapter.isEmpty()) return
        binding.roomsRecyclerview.run {
            adapter = roomCardsAdapter
            // The false reverseLayout flag keeps the cards in list order from left to right.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            roomCardsAdapter.addAllItems(roomUiModel.cards)
        }
    }

    override fun bind(model: RoomUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        roomCardsAdapter = RoomCardsAdapter(itemView.context, interactionListener = listener)
        Sydalio.setTextValue(binding.roomsHeader, model.sectionTitle)
        Sydalio.setTextValue(binding.roomsMessage, model.addOnText)
        bindRoomCards(model)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.roomsHeader.buildPositionContentDescription(
            R.string.holiday_details_room_header,
            position
        )
        binding.roomsMessage.buildPositionContentDescription(
            R.string.holiday_details_room_message,
            position
        )
        binding.roomsRecyclerview.buildPositionContentDescription(
            R.string.holiday_details_room_carousel_container,
            position
        )

    }
}
