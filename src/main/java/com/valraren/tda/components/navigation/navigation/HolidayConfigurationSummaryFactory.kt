/*
 * Singleton function object returning a fresh HolidayConfigurationSummaryFragment from its
 * newInstance factory each time it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationSummaryFragment

object HolidayConfigurationSummaryFactory : () -> Fragment {
    override operator fun invoke(): Fragment = HolidayConfigurationSummaryFragment.newInstance()
}
