package com.valraren.tda.compkit.ui.viewmodels

/**
 * How an error is shown: over the whole screen or in a snackbar. Passed on as its ordinal.
 */
enum class ErrorScreenType {
    SCREEN,
    SNACK_BAR
}
