/*
 * Two screen states; the country menu dialog dismisses itself only on DismissDialog.
 */
package com.valraren.tda.components.oneapp.data

sealed class OneAppScreenState {
    object ShowConfirmationDialog : OneAppScreenState()
    object DismissDialog : OneAppScreenState()
}
