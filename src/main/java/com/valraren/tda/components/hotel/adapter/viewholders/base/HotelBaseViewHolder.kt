/*
 * Base holder for hotel list rows bound to a HotelBaseViewModel subtype, with a listener whose
 * callbacks default to doing nothing, so subclasses override only the open ones they need.
 */
package com.valraren.tda.components.hotel.adapter.viewholders.base

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.HotelContactDetailsViewModel
import com.valraren.tda.components.hotel.viewmodels.base.HotelBaseViewModel

@Suppress("EmptyFunctionBlock")
abstract class HotelBaseViewHolder<T : HotelBaseViewModel>(
    itemView: View
) : BaseViewHolder<T>(itemView) {
    abstract class HotelInteractionListener : BaseInteractionListener() {
        fun onRefresh() {
        }

        open fun onContactDetailsClicked(model: HotelContactDetailsViewModel) {

        }

        open fun onUrlClicked(url: String) {
        }
    }
}
