/*
 * Singleton function object returning a fresh ProfileEmergencyContactFragment from newInstance
 * each time it is invoked.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.ProfileEmergencyContactFragment

object ProfileEmergencyContactFactory : () -> Fragment {
    override operator fun invoke(): Fragment = ProfileEmergencyContactFragment.newInstance()
}
