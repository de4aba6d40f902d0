/*
 * Turns an inflated view into the check-in form binding by calling the generated bind method.
 */
package com.valraren.tda.components.hotel.fragments

import android.view.View
import com.valraren.tda.databinding.HotelCheckInFormFragmentBinding

internal object ViewBinder : (View) -> HotelCheckInFormFragmentBinding {

    override fun invoke(view: View): HotelCheckInFormFragmentBinding {
        return HotelCheckInFormFragmentBinding.bind(view)
    }
}
