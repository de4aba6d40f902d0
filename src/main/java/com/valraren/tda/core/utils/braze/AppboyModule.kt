/*
 * Builds an AppboyProvider on the shared context; each call returns a new provider.
 */
package com.valraren.tda.core.utils.braze

import com.valraren.tda.core.di.context.ContextProviderModule

object AppboyModule {

    fun createProvider() = AppboyProvider(
        ContextProviderModule.provideContext()
    )
}
