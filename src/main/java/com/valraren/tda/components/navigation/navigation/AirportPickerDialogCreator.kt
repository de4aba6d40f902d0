/*
 * Builds a fresh airport picker dialog fragment on every invoke, for use as a dialog-creating
 * lambda.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.search.holiday.fragments.AirportPickerDialogFragment

internal object AirportPickerDialogCreator : () -> DialogFragment {
    override fun invoke() = AirportPickerDialogFragment()
}
