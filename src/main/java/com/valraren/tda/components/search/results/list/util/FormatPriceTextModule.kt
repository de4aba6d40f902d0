/*
 * Lazily creates one FormatPriceText from the shared string provider and HTML formatter, and hands
 * back that same instance on every call.
 */
package com.valraren.tda.components.search.results.list.util

import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule

object FormatPriceTextModule {

    private val lazyPriceText: Lazy<FormatPriceText> = lazy {
        FormatPriceText(
            ResourcesModule.provideStringProvider(),
            HtmlFormatterModule.provideHtmlFormatter()
        )
    }

    /**
     * Makes the accessor callable from Java as a static method.
     */
    @JvmStatic
    fun formatPriceText(): FormatPriceText = lazyPriceText.value


}
