package com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R
import com.valraren.tda.databinding.HolidayRoomItemViewholderBinding

class HolidayRoomViewHolderBinding private constructor(
    override val root: View,
    val binding: HolidayRoomItemViewholderBinding
) : ViewBinding {

    companion object {

        fun bind(rootView: View): HolidayRoomViewHolderBinding {
            // root stays the whole item view, while the generated binding covers only its
            // room_view child, which rootView must contain.
            val binding = HolidayRoomItemViewholderBinding.bind(rootView.findViewById(R.id.room_view))
            return HolidayRoomViewHolderBinding(rootView, binding)
        }
    }
}
