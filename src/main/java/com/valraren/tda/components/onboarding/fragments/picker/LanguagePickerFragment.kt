/*
 * Onboarding picker page built from an OnBoardingPickerPageUIModel in its arguments. Each
 * selection is handled by the base picker first and then reported to the listener by index;
 * nothing is reported while the listener is null.
 */
package com.valraren.tda.components.onboarding.fragments.picker

import android.os.Bundle
import com.valraren.tda.components.onboarding.adapters.viewmodels.OnBoardingPickerPageUIModel

class LanguagePickerFragment : OnBoardingPickerFragment() {
    companion object {
        fun newInstance(uiModelOnBoarding: OnBoardingPickerPageUIModel): LanguagePickerFragment =
            LanguagePickerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("uiModelOnBoarding", uiModelOnBoarding)
                }
            }
    }

    override fun selectPickerIndex(index: Int) {
        super.selectPickerIndex(index)
        listener?.onPageSelected(index)
    }
}
