/*
 * Builds a new holiday search date picker dialog whenever invoked, matching the dialog initializer
 * lambda type.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.search.holiday.datepicker.fragments.HolidaySearchDatePickerFragment

internal object HolidaySearchDatePickerCreator : () -> DialogFragment {
    override fun invoke(): DialogFragment = HolidaySearchDatePickerFragment()
}
