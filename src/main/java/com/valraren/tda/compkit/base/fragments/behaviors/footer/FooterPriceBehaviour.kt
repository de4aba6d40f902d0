/*
 * Binds a footer layout in onViewCreated, then fills it from a FooterPriceViewConfig. render shows
 * the two layout groups, binds the top and bottom texts with their optional styles, and wires the
 * call-to-action and an optional bottom-text click handler. Every view is reached through the
 * nullable binding, so any call made before onViewCreated does nothing. The text setters and
 * clearTexts change only the texts, leaving styles and listeners from the last render in place.
 */
package com.valraren.tda.compkit.base.fragments.behaviors.footer

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.BaseBehavior
import com.valraren.tda.compkit.base.fragments.bindview.FooterPriceBehaviourBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

/**
 * Shows the price footer (top and bottom texts plus a call-to-action button) in the backing [Fragment]
 */
class FooterPriceBehaviour : BaseBehavior<FooterPriceBehaviourBinding>() {

    /**
     * Resolved on first access, which is the setContentDescriptions call made from onViewCreated.
     */
    private val stringProvider: StringProvider by lazy {
        ResourcesModule.provideStringProvider()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first because setContentDescriptions reads its views through the binding.
        binding = FooterPriceBehaviourBinding.bind(view)
        setContentDescriptions()
    }

    private fun getBottomText(): TextView? = binding?.bottomContent

    /**
     * Returns bottomViewContainer, and the next getter returns bottomViewDivider; these two views
     * are what render shows and hideContainers removes.
     */
    private fun getTopContainer(): ConstraintLayout? = binding?.bottomViewContainer
    private fun getBottomContainer(): ConstraintLayout? = binding?.bottomViewDivider

    private fun getCtaButton(): Button? = binding?.primaryButton

    private fun getTopText(): TextView? = binding?.topContent

    fun hideContainers() {
        getTopContainer()?.gone()
        getBottomContainer()?.gone()
    }

    private fun setContentDescriptions() {
        getTopText()?.setContentDescription(stringProvider.getString(R.string.configuration_footer_top_content))
        getBottomText()?.setContentDescription(
            stringProvider.getString(R.string.configuration_footer_bottom_content)
        )
        getCtaButton()?.setContentDescription(
            stringProvider.getString(R.string.configuration_footer_cta)
        )
    }

    private fun setCta(ctaLabel: String, bookCtaListener: () -> Unit) {
        // The label goes through Sydalio.setTextValue instead of setText.
        getCtaButton()?.let { Sydalio.setTextValue(it, ctaLabel) }
        getCtaButton()?.setThrottledClickListener {
            bookCtaListener.invoke()
        }
    }

    /**
     * A null style keeps whatever color, size and typeface the view already has, including ones
     * applied by an earlier render.
     */
    private fun bindText(
        textView: TextView?,
        value: String?,
        textStyle: FooterPriceViewConfig.TextStyle?
    ) {
        textView?.setTextOrHide(value)
        textStyle?.let {
            textView?.setTextColor(ContextCompat.getColor(textView.context, textStyle.color))
            // getDimensionPixelSize already converts the dimension to whole pixels, so the size is
            // set in px to avoid scaling it a second time.
            textView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.context.resources.getDimensionPixelSize(textStyle.size).toFloat()
            )
            // Keeps the current typeface and applies the style flags to it, e.g. Typeface.BOLD
            // from PriceBreakdownFooterConfig's default top style.
            textView?.setTypeface(textView.typeface, textStyle.style)
        }
    }

    /**
     * The containers are shown even when the config is null; only the texts and listeners are
     * skipped.
     */
    fun render(footerPriceViewConfig: FooterPriceViewConfig? = null) {
        getTopContainer()?.show()
        getBottomContainer()?.show()
        footerPriceViewConfig?.let {
            bindText(getTopText(), it.topContent, it.topTextStyle)
            bindText(getBottomText(), it.bottomContent, it.bottomTextStyle)
            // HolidayFooterConfig leaves this listener null, so its bottom text gets no click
            // handler here.
            if (it.bottomContentListener != null) {
                getBottomText()?.setThrottledClickListener {
                    footerPriceViewConfig.bottomContentListener?.invoke()
                }
            }
            setCta(it.ctaText, it.bookCtaListener)
        }
    }

    fun clearTexts() {
        setTopText("")
        setBottomText("")
    }

    fun setBottomText(value: String) {
        getBottomText()?.setTextOrHide(value)
    }

    fun setTopText(value: String) {
        getTopText()?.setTextOrHide(value)
    }

    companion object {

        /**
         * providing the instance of Frament Behavior for FooterPriceBehaviour
         * @return new instance of FooterPriceBehaviour
         */
        fun newInstance(): FooterPriceBehaviour {
            return FooterPriceBehaviour()
        }
    }
}
