/*
 * Returns a newly constructed where-to picker dialog fragment on every invoke, as a
 * dialog-creating initializer lambda.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.search.holiday.wheretopicker.fragment.WhereToPickerDialogFragment

internal object WhereToPickerDialogCreator : () -> DialogFragment {
    override fun invoke(): DialogFragment {
        return WhereToPickerDialogFragment()
    }
}
