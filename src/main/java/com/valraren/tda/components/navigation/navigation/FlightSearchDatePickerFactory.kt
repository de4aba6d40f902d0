/*
 * Singleton function typed to DialogFragment, returning a new FlightSearchDatePickerFragment from
 * its newInstance factory on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.search.flight.datepicker.fragments.FlightSearchDatePickerFragment

object FlightSearchDatePickerFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = FlightSearchDatePickerFragment.newInstance()
}
