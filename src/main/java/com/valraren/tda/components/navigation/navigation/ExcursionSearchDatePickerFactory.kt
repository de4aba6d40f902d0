/*
 * Singleton function typed to DialogFragment that constructs a new
 * ExcursionSearchDatePickerDialogFragment with its no-argument constructor on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchDatePickerDialogFragment

object ExcursionSearchDatePickerFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = ExcursionSearchDatePickerDialogFragment()
}
