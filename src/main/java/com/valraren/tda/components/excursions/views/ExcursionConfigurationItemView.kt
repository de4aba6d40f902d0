/*
 * A card that shows one excursion configuration: a category, a title that can have a smaller
 * suffix, and a call-to-action text. It also takes part in form validation. setConfig stores the
 * config, renders the three texts and recomputes clickability. Clickability needs both a listener
 * and an enabled config, so it is recomputed whenever either one changes. isValid reads the stored
 * config. showError shakes the card and turns the category red, and the next setConfig paints it
 * grey again.
 */
package com.valraren.tda.components.excursions.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.databinding.ExcursionConfigItemBinding

class ExcursionConfigurationItemView : CardView, Validatable {

    /**
     * Each constructor applies the same selectable foreground, elevation and corner radius, so the
     * card looks the same however it is created.
     */
    constructor(context: Context) : super(context) {
        applySelectableBackground()
        this.cardElevation = resources.getDimension(R.dimen.dimen_2)
        this.radius = resources.getDimension(R.dimen.dimen_4)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applySelectableBackground()
        this.cardElevation = resources.getDimension(R.dimen.dimen_2)
        this.radius = resources.getDimension(R.dimen.dimen_4)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applySelectableBackground()
        this.cardElevation = resources.getDimension(R.dimen.dimen_2)
        this.radius = resources.getDimension(R.dimen.dimen_4)
    }

    /**
     * Inflates with the card as parent, so the layout's views become children of this card.
     */
    private val binding: ExcursionConfigItemBinding = ExcursionConfigItemBinding.inflate(context.layoutInflater(), this)

    /**
     * Both sizes are resolved lazily, on the first title that has a small part.
     */
    private val smallTextSize by lazy {
        resources.getDimensionPixelSize(R.dimen.body_small_15)
    }
    private val bigTextSize by lazy {
        resources.getDimensionPixelSize(R.dimen.title_20)
    }

    var listener: View.OnClickListener? = null
        set(value) {
            // Recomputing here means the listener can be set before or after setConfig with the
            // same result.
            field = value
            updateClickable()
        }

    private var config: ExcursionConfigurationItemViewConfig? = null

    fun setConfig(config: ExcursionConfigurationItemViewConfig?) {

        // A null config only hides the card. The previously stored config stays, so isValid keeps
        // answering from it.
        if (config == null) {
            gone()
            return
        }

        this.config = config

        // Always uses the normal grey, which also clears any red left by an earlier showError.
        updateCategory(resolveColor(error = false))
        updateTitle(config)
        updateCta(config)
        updateClickable()

        show()
    }

    override fun isValid(): Boolean {
        // A card that never received a config counts as valid.
        return config?.isSelectionValid ?: true
    }

    override fun showError() {
        playShakeAnimation()
        updateCategory(resolveColor(error = true))
    }

    override fun clearError() {
        //Unused for this component
    }

    private fun updateCategory(textColour: Int) {
        with(binding.excursionItemCategory) {
            // orEmpty covers the case where no config is stored yet, since category itself is
            // non-null.
            Sydalio.setTextValue(this, config?.category.orEmpty())
            setTextColor(textColour)
        }
    }

    private fun updateCta(config: ExcursionConfigurationItemViewConfig) {
        with(binding.excursionItemCta) {
            setTextOrHide(config.ctaText)
            setTextColor(resolveCtaColor(config))
        }
    }

    private fun updateTitle(config: ExcursionConfigurationItemViewConfig) {
        Sydalio.setTextValue(binding.excursionItemTitle, buildTitleText(config))
    }

    private fun updateClickable() {
        // A missing config counts as disabled, so the card is not clickable until an enabled
        // config and a listener are both present.
        if (listener == null || config?.enabled != true) {
            setOnClickListener(null)
            isClickable = false
        } else {
            // The lambda reads listener when the click happens, so it calls whatever listener is
            // current at that time.
            setClickAction { listener?.onClick(this) }
            isClickable = true
        }
    }

    @ColorInt
    private fun resolveCtaColor(config: ExcursionConfigurationItemViewConfig): Int {
        val enabledColor = if (config.enabled) {
            R.color.url_link
        } else {
            R.color.url_link_disabled
        }
        // A disabled config keeps the CTA visible but switches it to the disabled link colour.
        return ContextCompat.getColor(context, enabledColor)
    }

    @ColorInt
    private fun resolveColor(error: Boolean): Int = if (error) {
        ContextCompat.getColor(context, R.color.tui_red)
    } else {
        ContextCompat.getColor(context, R.color.grey_font)
    }

    @SuppressLint("Recycle")
    private fun applySelectableBackground() {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            intArrayOf(R.attr.selectableItemBackground)
        )
        // Index 0 is the only attribute requested. It falls back to 0 if the theme does not define
        // it, and the id is read before the array is recycled.
        val backgroundResId = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        foreground = ContextCompat.getDrawable(context, backgroundResId)
    }

    private fun buildTitleText(config: ExcursionConfigurationItemViewConfig): CharSequence {
        // Example: title "Snorkel" and titleSmall "2h" give "Snorkel 2h", with the big size on
        // 0..7 and the small size on 8..10. If title is null, the text is " 2h", the big span is
        // empty, and the small span covers 1..3.
        return if (config.titleSmall == null) {
            config.title.orEmpty()
        } else {
            val concatenated = "${config.title.orEmpty()} ${config.titleSmall}"
            val spannableString = SpannableString(concatenated)
            val titleEnd = config.title?.length ?: 0
            val titleSmallStart = (config.title?.length ?: 0) + 1

            spannableString.apply {
                setSpan(AbsoluteSizeSpan(bigTextSize), 0, titleEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(
                    AbsoluteSizeSpan(smallTextSize),
                    titleSmallStart,
                    concatenated.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    private fun playShakeAnimation() {
        // The animation is loaded again on every showError call.
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    //region contentDescription
    fun setCategoryContentDescription(@StringRes resId: Int) = binding.excursionItemCategory
        .buildContentDescription(resId)

    /**
     * Each of these setters applies a string resource to one child view through the shared
     * buildContentDescription extension.
     */
    fun setCtaContentDescription(@StringRes resId: Int) = binding.excursionItemCta
        .buildContentDescription(resId)

    fun setTitleContentDescription(@StringRes resId: Int) = binding.excursionItemTitle
        .buildContentDescription(resId)
    //endregion

    data class ExcursionConfigurationItemViewConfig(
        val category: String,
        val title: String? = null,
        val titleSmall: String? = null,
        val ctaText: String? = null,
        val enabled: Boolean = true,
        val isSelectionValid: Boolean
    )

}
