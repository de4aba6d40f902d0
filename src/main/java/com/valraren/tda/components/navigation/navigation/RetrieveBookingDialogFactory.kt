/*
 * Singleton function typed to DialogFragment, returning a new RetrieveBookingFragment from
 * newInstance on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment

object RetrieveBookingDialogFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = RetrieveBookingFragment.newInstance()
}
