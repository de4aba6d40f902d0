/*
 * Onboarding picker page that stores its OnBoardingPickerPageUIModel under the shared argument key
 * and sets the picker type to 2 on creation.
 */
package com.valraren.tda.components.onboarding.fragments.picker

import android.os.Bundle
import com.valraren.tda.components.onboarding.adapters.viewmodels.OnBoardingPickerPageUIModel

class CountryPickerFragment : OnBoardingPickerFragment() {
    companion object {
        fun newInstance(uiModelOnBoarding: OnBoardingPickerPageUIModel): CountryPickerFragment =
            CountryPickerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("uiModelOnBoarding", uiModelOnBoarding)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base setup finishes before the type is set.
        this.viewModel.setPickerType(2)
    }
}
