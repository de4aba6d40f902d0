/*
 * Binds an already inflated on-boarding view to its OnBoardingFragmentBinding, serving as the
 * view-binding factory function.
 */
package com.valraren.tda.components.onboarding

import android.view.View
import com.valraren.tda.databinding.OnBoardingFragmentBinding

internal object OnBoardingBindingFactory: (View) -> OnBoardingFragmentBinding {
    override fun invoke(view: View): OnBoardingFragmentBinding = OnBoardingFragmentBinding.bind(view)
}
