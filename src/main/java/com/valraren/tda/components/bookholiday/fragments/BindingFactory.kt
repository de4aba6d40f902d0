/*
 * Turns a fragment's root view into its BookHolidayTabFragmentBinding, for use by the fragment's
 * view binding delegate.
 */
package com.valraren.tda.components.bookholiday.fragments

import android.view.View
import com.valraren.tda.databinding.BookHolidayTabFragmentBinding

internal object BindingFactory : Function1<View, BookHolidayTabFragmentBinding> {

    override fun invoke(rootView: View): BookHolidayTabFragmentBinding =
        BookHolidayTabFragmentBinding.bind(rootView)
}
