package com.valraren.tda.components.calltoaction.module

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.calltoaction.repository.CallToActionRepository

/**
 * Module for Call To Action.
 */
object CallToActionModule {

    /**
     * Each call builds a new repository on the database's call-to-action table.
     */
    fun createRepository(): CallToActionRepository =
        CallToActionRepository(TdaApplication.getRoomDatabase().callToActionDao())
}
