/*
 * Binds an excursion's pricing card: an adult price, a child price, their fixed labels and an
 * optional price-promise block whose HTML links report taps to the screen's listener. bind resets
 * the children group, writes the static labels, shows or hides each price group by whether its
 * string is empty, then passes the promise title and text to bindPricePromise. makeLinkClickable
 * rebuilds each link so a tap calls onUrlClicked instead of opening the URL. applyAutomationKeys
 * tags the views with content descriptions tied to the adapter position.
 */
package com.valraren.tda.components.excursions.holders

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.models.PricingUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionPricingLayoutBinding

class PricingViewHolder(itemView: View) :
    BaseViewHolder<PricingUIModel>(itemView) {

    private val binding = ExcursionPricingLayoutBinding.bind(itemView)
    /**
     * Computed once per holder from 16 dp and reused as the right, top and bottom padding of the
     * promise text on every bind.
     */
    val paddingPx = ViewUtils.dpToPxWithResources(16, itemView.context.resources)

    override fun bind(model: PricingUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        binding.apply {
            // Holders are recycled, so the children group is made visible again here. Without
            // this, a row that once had no child price would stay hidden for a later model that
            // has one.
            childrenGroup.show()
            setPricingLabels()

            // An empty adult price hides the whole adult group. Both branches set visibility
            // explicitly, for the same recycling reason.
            if (model.adultPrice.isEmpty()) {
                adultPriceGroup.gone()
            } else {
                adultPriceGroup.show()
                Sydalio.setTextValue(adultPrice, model.adultPrice)
            }
            if (model.childrenPrice.isEmpty()) {
                childrenGroup.gone()
            } else {
                Sydalio.setTextValue(childrenPrice, model.childrenPrice)
            }

            // The listener is passed on so links in the promise text can report clicks. It must be
            // an ExcursionListener, because makeLinkClickable casts it.
            bindPricePromise(model.pricePromiseTitle, model.pricePromiseText, listener)
        }
    }

    /**
     * Runs on every bind, so it also restores the default promise title before bindPricePromise
     * may replace it with the model's title.
     */
    private fun setPricingLabels() {
        with(binding) {
            Sydalio.setTextValue(pricingLabel, getString(R.string.excursions_pricing_title))
            Sydalio.setTextValue(adultLabel, getString(R.string.excursions_adult))
            Sydalio.setTextValue(adultFrom, getString(R.string.excursions_from))
            Sydalio.setTextValue(adultPp, getString(R.string.excursions_per_person))
            Sydalio.setTextValue(childrenLabel, getString(R.string.excursions_children))
            Sydalio.setTextValue(childrenFrom, getString(R.string.excursions_from))
            Sydalio.setTextValue(childrenPp, getString(R.string.excursions_per_person))
            Sydalio.setTextValue(pricePromiseTitle, getString(R.string.excursions_price_promise_title))
        }
    }

    private fun showPricePromise(
        title: String,
        textToUse: String,
        listener: BaseInteractionListener
    ) {
        with(binding) {
            pricePromiseGroup.show()
            Sydalio.setTextValue(pricePromiseTitle, title)
            with(pricePromiseText) {
                // The HTML is parsed into a Spanned, then copied into a SpannableStringBuilder so
                // its URLSpans can be swapped. getSpans over the full length collects every link.
                val spannableHtml = Html.fromHtml(textToUse)
                val strBuilder = SpannableStringBuilder(spannableHtml)
                val urls = strBuilder.getSpans(0, spannableHtml.length, URLSpan::class.java)
                urls.forEach { span ->
                    makeLinkClickable(strBuilder, span, listener)
                }
                Sydalio.setTextValue(this, strBuilder)
                // LinkMovementMethod makes the TextView pass taps to the ClickableSpans. Without
                // it the links would show but not respond.
                movementMethod = LinkMovementMethod.getInstance()
                // Left padding is 0 and the other three sides use paddingPx. Line height is 1.2
                // times the normal spacing.
                setPadding(0, paddingPx, paddingPx, paddingPx)
                setLineSpacing(0f, 1.2f)
                // The setTextAppearance overload without a context exists from API 23. Older
                // releases need the overload that takes a context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(R.style.BodySmall15Dark)
                } else {
                    setTextAppearance(context, R.style.BodySmall15Dark)
                }
                // The colour is set after the text appearance, since applying the style can
                // overwrite a colour set earlier.
                setTextColor(ContextCompat.getColor(context, R.color.tui_dark_blue))
            }
        }
    }

    private fun bindPricePromise(
        title: String,
        textToUse: String,
        listener: BaseInteractionListener
    ) = with(binding) {
        // Blank or whitespace-only text hides the whole promise group, whatever the title.
        if (textToUse.isNotBlank()) {
            showPricePromise(title, textToUse, listener)
        } else {
            pricePromiseGroup.gone()
        }
    }

    // Swaps the URL span for one that forwards clicks to the excursion listener.
    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        listener: BaseInteractionListener
    ) {
        // The new span reuses the old span's start, end and flags, so it covers exactly the same
        // text. The URLSpan is removed afterwards so only the new handler reacts to a tap. The URL
        // is read from the captured span at click time.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                (listener as ExcursionListener).onUrlClicked(span.url)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Gives each view a content description built from a string resource and the adapter position,
     * so the same view in different rows can be told apart.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.apply {
            adultPrice.buildPositionContentDescription(R.string.excursion_adult_price, position)
            childrenPrice.buildPositionContentDescription(R.string.excursion_children_price, position)
            pricingLabel.buildPositionContentDescription(R.string.excursion_children_price_label, position)
            adultLabel.buildPositionContentDescription(R.string.excursion_adult_price_label, position)
            adultFrom.buildPositionContentDescription(R.string.excursion_adult_price_from, position)
            adultPp.buildPositionContentDescription(R.string.excursion_adult_price_per_person_label, position)
            childrenLabel.buildPositionContentDescription(R.string.excursion_children_price_label, position)
            childrenFrom.buildPositionContentDescription(R.string.excursion_children_price_from, position)
            childrenPp.buildPositionContentDescription(R.string.excursion_children_price_per_person_label, position)
            pricePromiseTitle.buildPositionContentDescription(R.string.excursion_price_promise_title, position)
            pricePromiseIcon.buildPositionContentDescription(R.string.excursion_price_promise_icon, position)
        }
    }
}
