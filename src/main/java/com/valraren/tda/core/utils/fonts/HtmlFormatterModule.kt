/*
 * Creates a new HtmlFormatter on every call, wired to ContextProviderModule's context provider.
 */
package com.valraren.tda.core.utils.fonts

import com.valraren.tda.core.di.context.ContextProviderModule

@Suppress("unused")
object HtmlFormatterModule {

    @JvmStatic
    fun provideHtmlFormatter(): HtmlFormatter =
        HtmlFormatter(ContextProviderModule.provideContext())
}
