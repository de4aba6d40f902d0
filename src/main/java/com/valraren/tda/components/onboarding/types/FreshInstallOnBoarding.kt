/*
 * Builds the fresh-install onboarding dialog by passing OnBoardingFragment the same
 * TypeOfOnBoarding value that OnBoardingNavigationHandler switches on for end actions.
 */
package com.valraren.tda.components.onboarding.types

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.onboarding.OnBoardingContract
import com.valraren.tda.components.onboarding.OnBoardingFactory
import com.valraren.tda.components.onboarding.OnBoardingFragment

class FreshInstallOnBoarding : OnBoardingContract {
    override fun build(): DialogFragment =
        OnBoardingFragment.newInstance(OnBoardingFactory.TypeOfOnBoarding.FRESH_INSTALL_ON_BOARDING)
}
