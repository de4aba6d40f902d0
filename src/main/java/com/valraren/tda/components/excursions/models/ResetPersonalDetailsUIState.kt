/*
 * Sealed UI state with one singleton case, so a when over it is exhaustive with one branch.
 */
package com.valraren.tda.components.excursions.models

sealed class ResetPersonalDetailsUIState {
    object ResetTermsAndConditionsUIState : ResetPersonalDetailsUIState()
}
