/*
 * Returns a new RetrieveBookingFragment from newInstance on every call, the same result as
 * RetrieveBookingDialogFactory and RetrieveBookingDialogV2Factory give.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment

object RetrieveBookingDialogV3Factory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = RetrieveBookingFragment.newInstance()
}
