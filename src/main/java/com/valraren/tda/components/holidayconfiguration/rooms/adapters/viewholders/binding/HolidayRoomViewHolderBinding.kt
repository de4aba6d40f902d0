/*
 * Exposes an item view as a ViewBinding whose root stays the outer view, while the room card's
 * generated binding is attached to a nested child inside it.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R
import com.valraren.tda.databinding.HolidayRoomItemViewholderBinding

class HolidayRoomViewHolderBinding private constructor(
    private val rootView: View,
    val roomHolidayConfigurationCard: HolidayRoomItemViewholderBinding
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        fun bind(rootView: View): HolidayRoomViewHolderBinding {
            // The card binding covers only the room_view subtree, so card views are reached
            // through it rather than through rootView.
            val binding = HolidayRoomItemViewholderBinding.bind(rootView.findViewById<View>(R.id.room_view))
            return HolidayRoomViewHolderBinding(rootView, binding)
        }
    }
}
