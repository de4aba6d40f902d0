/*
 * Singleton function typed to DialogFragment, returning a new CountryMenuDialogFragment from
 * newInstance on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment

object CountryMenuDialogFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = CountryMenuDialogFragment.newInstance()
}
