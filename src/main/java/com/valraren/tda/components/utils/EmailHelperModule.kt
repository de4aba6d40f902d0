/*
 * Builds a new EmailHelper on every call, wiring it from app-wide providers and a fixed version
 * name string.
 */
package com.valraren.tda.components.utils

import app.system.SystemUtilsProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.components.interim.InterimModule
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule

object EmailHelperModule {

    /**
     * JvmStatic lets Java callers invoke provideEmailHelper without going through INSTANCE.
     */
    @JvmStatic
    fun provideEmailHelper(): EmailHelper =
        EmailHelper(
            SystemUtilsProvider.getSystemUtils().getNetworkType(ContextProviderModule.provideContext().getContext()),
            ResourcesModule.provideStringProvider(),
            InterimModule.provideSharingUtils(),
            SystemUtilsProvider.getSystemUtils(),
            TuiConfig.getLocaleConfig(),
            DateUtilsHolder.getDefault(),
            "12.8.103",
        )

}
