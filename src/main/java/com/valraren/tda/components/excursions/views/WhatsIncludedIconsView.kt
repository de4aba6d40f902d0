/*
 * A vertical LinearLayout that inflates an icon-and-text layout into itself. Callers fill it
 * through setContent, which sets both the text and the icon each time. The inflated binding is
 * exposed for tests.
 */
package com.valraren.tda.components.excursions.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.databinding.ExcursionWhatsIncludedIconsBinding

internal class WhatsIncludedIconsView : LinearLayout {

    constructor(context: Context) : super(context) {
        // Every constructor forces vertical orientation, so the inflated children stack top to
        // bottom.
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.orientation = VERTICAL
    }

    /**
     * Public only so tests can reach the inflated views.
     */
    @VisibleForTesting
    val binding: ExcursionWhatsIncludedIconsBinding =
        ExcursionWhatsIncludedIconsBinding.inflate(
            context.layoutInflater(),
            this
        )

    /**
     * The text goes through Sydalio.setTextValue, as in the other views, and the icon is replaced on every
     * call.
     */
    fun setContent(text: String, @DrawableRes iconResource: Int) {
        Sydalio.setTextValue(binding.text, text)
        binding.icon.setImageResource(iconResource)
    }
}
