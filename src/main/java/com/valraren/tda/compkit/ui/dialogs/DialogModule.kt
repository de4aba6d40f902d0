/*
 * Each call returns a new DialogBuilderImpl bound to the context provider from
 * ContextProviderModule.
 */
package com.valraren.tda.compkit.ui.dialogs

import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl
import com.valraren.tda.core.di.context.ContextProviderModule

/**
 * Provide dialog builder instance.
 */

object DialogModule {

    fun createDialogBuilder(): DialogBuilderImpl {
        return DialogBuilderImpl(ContextProviderModule.provideContext())
    }
}
