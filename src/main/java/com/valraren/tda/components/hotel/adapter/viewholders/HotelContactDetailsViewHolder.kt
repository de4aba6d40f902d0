/*
 * Extends the tertiary-button row so that its button forwards a contact-details model to a hotel
 * listener.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.TertiaryButtonViewHolder
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.HotelContactDetailsViewModel

class HotelContactDetailsViewHolder(itemView: View) : TertiaryButtonViewHolder(itemView) {

    override fun bind(model: TertiaryButtonViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // This replaces any click listener the superclass bind set on the button.
        binding.tertiaryButton.setOnClickListener {
            // A tap does nothing unless both the listener and the model are the hotel-specific
            // types.
            if (listener is HotelBaseViewHolder.HotelInteractionListener && model is HotelContactDetailsViewModel){
                listener.onContactDetailsClicked(model)
            }
        }
    }
}
