/*
 * Function object that turns the inflated dialog view into its generated view binding, for the
 * viewBinding delegate in CountryMenuDialogFragment.
 */
package com.valraren.tda.components.oneapp.fragments

import android.view.View
import com.valraren.tda.databinding.OneAppCountryMenuDialogFragmentBinding

internal object ViewBinder : (@JvmSuppressWildcards View) -> OneAppCountryMenuDialogFragmentBinding {
    override fun invoke(view: View) = OneAppCountryMenuDialogFragmentBinding.bind(view)
}
