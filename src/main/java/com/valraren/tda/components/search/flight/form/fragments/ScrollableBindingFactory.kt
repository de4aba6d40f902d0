/*
 * Turns a root view into the generated scrollable form binding, and is passed to
 * FlightSearchFormFragment's viewBinding delegate as its factory.
 */
package com.valraren.tda.components.search.flight.form.fragments

import android.view.View
import com.valraren.tda.databinding.FlightSearchFormFragmentScrollableBinding

object ScrollableBindingFactory :
    (View) -> FlightSearchFormFragmentScrollableBinding {
    override fun invoke(view: View): FlightSearchFormFragmentScrollableBinding {
        return FlightSearchFormFragmentScrollableBinding.bind(view)
    }
}
