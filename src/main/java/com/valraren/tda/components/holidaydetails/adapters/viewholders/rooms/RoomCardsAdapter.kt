/*
 * Feeds RoomCard items into RoomCardViewHolder rows: each new holder inflates the room card
 * layout, and each bind passes the item at that position together with the one listener given at
 * construction.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.rooms

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.RoomCard

class RoomCardsAdapter(
    context: Context,
    val interactionListener: BaseViewHolder.BaseInteractionListener
) :
    BaseRecyclerAdapter<RoomCardViewHolder, RoomCard>(context) {

    override fun onBindViewHolder(holder: RoomCardViewHolder, position: Int) {
        holder.bind(getItem(position), interactionListener)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomCardViewHolder =
        RoomCardViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.holiday_details_room_card_viewholder, parent, false)
        )

    /**
     * Every position reports type 0, so onCreateViewHolder ignores viewType and always builds the
     * same holder.
     */
    override fun getItemViewType(position: Int) = 0
}
