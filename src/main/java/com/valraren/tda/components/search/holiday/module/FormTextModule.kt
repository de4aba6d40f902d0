/*
 * Builds one shared FormTextLengthCalculator on first use and hands out new FormTextLengthBinder
 * instances that all wrap that one calculator.
 */
package com.valraren.tda.components.search.holiday.module

import com.valraren.tda.components.search.holiday.utils.FormTextLengthBinder
import com.valraren.tda.components.search.holiday.utils.FormTextLengthCalculator
import com.valraren.tda.core.di.resources.ResourcesModule

internal object FormTextModule {

    /**
     * The default lazy mode synchronizes initialization, so concurrent first calls still create
     * only one calculator.
     */
    private val calculatorLazy = lazy { FormTextLengthCalculator(ResourcesModule.provideStringProvider()) }

    fun createBinder() = FormTextLengthBinder(calculator)

    val calculator: FormTextLengthCalculator
        get() = calculatorLazy.value
}
