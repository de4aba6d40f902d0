package com.valraren.tda.components.utils

import com.valraren.tda.TdaApplication

/**
 * A class module that provides
 * the [ExcursionLocationHandler] item
 */
object ExcursionLocationModule {

    /**
     * Creates the [ExcursionLocationHandler] item.
     */
    fun createExcursionLocationHandler(): ExcursionLocationHandler =
        ExcursionLocationHandlerImpl(
            excursionSearchFormDao = TdaApplication.getRoomDatabase().excursionSearchFormDao()
        )
}
