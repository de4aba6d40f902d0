/*
 * Anything able to produce the on-boarding dialog fragment to show.
 */
package com.valraren.tda.components.onboarding

import androidx.fragment.app.DialogFragment

interface OnBoardingContract {
    fun build(): DialogFragment
}
