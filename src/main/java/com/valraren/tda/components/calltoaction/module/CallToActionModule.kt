package com.valraren.tda.components.calltoaction.module

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.calltoaction.repository.CallToActionRepository

/**
 * Module for Call To Action.
 */
object CallToActionModule {

    /**
     * Each call builds a new repository on the application's featureConfig.
     */
    fun createRepository(): CallToActionRepository =
        CallToActionRepository(TdaApplication.getApp().featureConfig)
}
