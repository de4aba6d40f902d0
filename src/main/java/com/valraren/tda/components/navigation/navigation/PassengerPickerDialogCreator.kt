/*
 * Creates a new passenger picker dialog fragment on each invoke, fitting the lambda type
 * ModalFragment takes.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.search.holiday.fragments.PassengerPickerDialogFragment

internal object PassengerPickerDialogCreator : () -> DialogFragment {
    override fun invoke() = PassengerPickerDialogFragment()
}
