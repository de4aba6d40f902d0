/*
 * Builds a TextLengthCalculator bound to the shared provider's context.
 */
package com.valraren.tda.compkit.utils

import com.valraren.tda.core.di.context.ContextProviderModule

object TextCalculatorModule {
    fun provideTextLengthCalculator(): TextLengthCalculator =
        TextLengthCalculator(context = ContextProviderModule.provideContext().getContext())
}
