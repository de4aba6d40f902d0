/*
 * Creates the app information screen through its newInstance factory on each invoke, as a
 * fragment-producing lambda.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment

internal object AppInformationCreator : () -> Fragment {

    override fun invoke(): Fragment {
        return AppInformationFragment.newInstance()
    }
}
