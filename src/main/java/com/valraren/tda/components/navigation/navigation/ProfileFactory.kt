/*
 * Singleton function object returning a fresh ProfileFragment from newInstance on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.ProfileFragment

object ProfileFactory : () -> Fragment {
    override operator fun invoke(): Fragment = ProfileFragment.newInstance()
}
