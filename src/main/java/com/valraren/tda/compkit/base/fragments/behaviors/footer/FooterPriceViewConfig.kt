/*
 * Describes what FooterPriceBehaviour.render binds: texts, the CTA label and action, an optional
 * bottom-text click action and text styles.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

sealed class FooterPriceViewConfig {

    abstract val topContent: String?
    abstract val bottomContent: String
    abstract val ctaText: String
    abstract val bookCtaListener: () -> Unit
    open val bottomContentListener: (() -> Unit)? = null
    abstract val topTextStyle: TextStyle?
    abstract val bottomTextStyle: TextStyle

    /**
     * Holds a color resource, a dimension resource and Typeface style flags, which bindText
     * resolves against the view's context.
     */
    data class TextStyle(@ColorRes val color: Int, @DimenRes val size: Int, val style: Int)
}
