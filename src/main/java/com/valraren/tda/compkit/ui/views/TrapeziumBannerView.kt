/*
 * Banner card that inflates its layout into itself at construction, whichever constructor is used.
 * It then sets fixed content descriptions on its title, description and image. bindConfig applies
 * colors, texts and the image from a config, then calls show() on the banner itself.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.config.TrapeziumBannerViewConfig
import com.valraren.tda.databinding.TrapeziumBannerViewBinding

class TrapeziumBannerView : CardView {

    val binding: TrapeziumBannerViewBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val inflater = LayoutInflater.from(context)
        // Because the layout is attached to this card, the returned view is the card itself, and
        // binding is bound from it.
        val view = inflater.inflate(R.layout.trapezium_banner_view, this, true)
        binding = TrapeziumBannerViewBinding.bind(view)
        setAutomationDescriptions()
    }

    fun setAutomationDescriptions() = with(binding) {
        bannerTitle.buildContentDescription(R.string.trapezium_banner_title)
        bannerDescription.buildContentDescription(R.string.trapezium_banner_description)
        bannerImage.buildContentDescription(R.string.trapezium_banner_image)
    }

    fun bindConfig(config: TrapeziumBannerViewConfig) {
        with(binding) {
            // One color resource serves as the background of both texts and, as a tint, of the
            // trapezium image, so all three share the same color.
            val backgroundColor = ContextCompat.getColor(context, config.backgroundColor)
            bannerTitle.setBackgroundColor(backgroundColor)
            bannerDescription.setBackgroundColor(backgroundColor)
            bannerTrapezium.imageTintList =
                ContextCompat.getColorStateList(context, config.backgroundColor)

            bannerTitle.setTextColor(
                ContextCompat.getColor(context, config.titleColor)
            )
            bannerDescription.setTextColor(
                ContextCompat.getColor(context, config.descriptionColor)
            )
            Sydalio.setTextValue(
                bannerTitle,
                config.titleText
            )
            bannerDescription.setTextOrHide(
                config.descriptionText
            )

            bannerImage.setImageResource(config.image)

            // Inside with(binding) a plain this refers to the binding, so the label is needed to
            // call show() on the banner.
            this@TrapeziumBannerView.show()
        }
    }
}
