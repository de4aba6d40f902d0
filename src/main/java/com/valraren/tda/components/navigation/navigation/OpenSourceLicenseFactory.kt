/*
 * Returns a new OpenSourceLicenseFragment, built by its no-argument constructor, on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicenseFragment

object OpenSourceLicenseFactory : () -> Fragment {
    override operator fun invoke(): Fragment = OpenSourceLicenseFragment()
}
