/*
 * Singleton function object returning a new LanguagePickerFragment on each call, always passing
 * true to newInstance.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.languagepicker.fragments.LanguagePickerFragment

object LanguagePickerFactory : () -> Fragment {
    override operator fun invoke(): Fragment = LanguagePickerFragment.newInstance(true)
}
