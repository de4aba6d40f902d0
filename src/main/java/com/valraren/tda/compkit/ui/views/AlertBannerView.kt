/*
 * Displays an alert banner from an inflated layout binding. Each constructor sets accessibility
 * descriptions on the title, message and action text. applyConfig then copies the background, the
 * three texts, the click action, the text colour and the line limits from an
 * AlertBannerViewConfig, and finally calls show().
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.setTextColorIfDefined
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.databinding.AlertBannerLayoutBinding

class AlertBannerView : ConstraintLayout {

    /**
     * Inflated and attached to this view as the object is created. Property initializers run
     * before each secondary constructor body, so bindStrings can already use it.
     */
    private val binding: AlertBannerLayoutBinding =
        AlertBannerLayoutBinding.inflate(context.layoutInflater(), this, true)

    constructor(context: Context) : super(context) {
        bindStrings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindStrings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        bindStrings()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        bindStrings()
    }

    fun bindStrings() {
        binding.bannerTitle.buildContentDescription(R.string.alert_banner_view_title_text)
        binding.bannerMessage.buildContentDescription(R.string.alert_banner_view_message_text)
        binding.actionText.buildContentDescription(R.string.alert_banner_view_action_text)
    }

    fun applyConfig(config: AlertBannerViewConfig) {
        binding.root.background = ContextCompat.getDrawable(context, config.getBackground())

        binding.bannerTitle.setTextOrHide(config.getTitleText())
        binding.bannerMessage.setTextOrHide(config.getMessageText())
        binding.actionText.setTextOrHide(config.getActionText())

        // A null action leaves the click listener unchanged; otherwise every tap on the action
        // text goes through the throttled listener.
        config.getActionTextClickAction()?.let { action ->
            binding.actionText.setThrottledClickListener { action() }
        }
        binding.bannerTitle.setTextColorIfDefined(config.getTextColor())
        binding.bannerMessage.setTextColorIfDefined(config.getTextColor())
        binding.actionText.setTextColorIfDefined(config.getTextColor())

        // NO_MAX_LINES keeps the line limit from the layout. For example, -1 skips this block,
        // while 3 limits the title to three lines.
        if (config.getTitleMaxLines() != NO_MAX_LINES) {
            binding.bannerTitle.maxLines = config.getTitleMaxLines()
            // Int.MAX_VALUE means an unlimited number of lines, so ellipsize is cleared because no
            // text gets cut off.
            if (binding.bannerTitle.maxLines == Int.MAX_VALUE) {
                binding.bannerTitle.ellipsize = null
            }
        }
        if (config.getMessageMaxLines() != NO_MAX_LINES) {
            binding.bannerMessage.maxLines = config.getMessageMaxLines()
            if (binding.bannerMessage.maxLines == Int.MAX_VALUE) {
                binding.bannerMessage.ellipsize = null
            }
        }
        this.show()
    }

    companion object {
        /**
         * Sentinel returned by the config's max-lines getters to mean that the current maxLines
         * stays as it is.
         */
        const val NO_MAX_LINES = -1
    }
}
