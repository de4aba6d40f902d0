/*
 * Callbacks for onboarding page changes and action-button taps, carrying the pager position or
 * ActionType.
 */
package com.valraren.tda.components.onboarding.interfaces

import com.valraren.tda.components.onboarding.adapters.viewmodels.ActionButtonUIModel

interface OnBoardingListener {
    fun onPageSelected(position: Int)
    fun onActionClicked(actionType: ActionButtonUIModel.ActionType)
}
