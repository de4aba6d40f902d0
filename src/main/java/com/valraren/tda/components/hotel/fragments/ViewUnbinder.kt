/*
 * Teardown for the binding that detaches the adapter from the form's RecyclerView.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.databinding.HotelCheckInFormFragmentBinding

internal object ViewUnbinder : (HotelCheckInFormFragmentBinding) -> Unit {

    override fun invoke(binding: HotelCheckInFormFragmentBinding) {
        binding.baseRecyclerList.adapter = null
    }
}
