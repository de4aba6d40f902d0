/*
 * Returns the single TuiSnackBarBuilder object, so every caller shares its state.
 */
package com.valraren.tda.compkit.ui.snackbar

object TuiSnackBarModule {
    fun provideBuilder() = TuiSnackBarBuilder
}
