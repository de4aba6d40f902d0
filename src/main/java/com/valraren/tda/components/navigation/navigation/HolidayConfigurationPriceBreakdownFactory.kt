/*
 * Singleton function typed to DialogFragment, returning a new
 * HolidayConfigurationPriceBreakdownFragment from its newInstance factory each time it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationPriceBreakdownFragment

object HolidayConfigurationPriceBreakdownFactory : () -> DialogFragment {

    override operator fun invoke(): DialogFragment = HolidayConfigurationPriceBreakdownFragment.newInstance()
}
