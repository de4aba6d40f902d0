/*
 * Maps an on-boarding type to the contract that builds its dialog, with a new instance per call.
 */
package com.valraren.tda.components.onboarding

import com.valraren.tda.components.onboarding.types.FreshInstallOnBoarding

class OnBoardingFactory {

    fun createOnBoarding(typeOfOnBoarding: TypeOfOnBoarding): OnBoardingContract {
        // Exhaustive with no else, so a new enum constant needs a branch here.
        return when (typeOfOnBoarding) {
            TypeOfOnBoarding.FRESH_INSTALL_ON_BOARDING -> FreshInstallOnBoarding()
        }
    }

    enum class TypeOfOnBoarding(val configFile: String) {
        FRESH_INSTALL_ON_BOARDING("FreshInstallOnBoardingConfig.json")
    }
}
