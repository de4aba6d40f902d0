/*
 * Collects everything TuiSnackBarBuilder needs to create and style a snackbar. Colours, fonts and
 * sizes are held as resource ids, not resolved values. Without overrides the snackbar has a white
 * background, an indefinite duration and no action. For actionTextFont and actionTextSize, the
 * default of -1 is passed unchanged to the builder's IfDefined helpers. The companion factories
 * fill common combinations so that callers set only a message, an activity and perhaps an action.
 */
package com.valraren.tda.compkit.ui.snackbar.config

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.R
import com.valraren.tda.core.utils.MarketResolver

/**
 * The configuration wrapper for a [com.google.android.material.snackbar.Snackbar].
 */
data class SnackBarConfig @JvmOverloads constructor(
    val activity: Activity,
    val rootView: View? = null,
    val duration: Int = Snackbar.LENGTH_INDEFINITE,
    val actionClickListener: View.OnClickListener? = null,
    val messageText: String,
    val actionText: String? = null,
    @ColorRes val backgroundColor: Int = R.color.white,
    @ColorRes val messageTextColor: Int = R.color.tda_dark_grey,
    @ColorRes val actionTextColor: Int = R.color.brand_primary,
    @FontRes val messageTextFont: Int = R.font.tui_font,
    @FontRes val actionTextFont: Int = -1,
    @DimenRes val messageTextSize: Int = R.dimen.body_17,
    @DimenRes val actionTextSize: Int = -1,
    val width: Int = -1,
    val messageMaxLines: Int = 5,
    val actionTextAllCaps: Boolean = true
) {
    /**
     * Each factory goes through the primary constructor, so any field a factory omits takes the
     * constructor default.
     */
    companion object {
        /**
         * The arguments are positional and must stay in the constructor's order: activity,
         * rootView, duration, listener, messageText, actionText. Styling keeps the white default.
         */
        fun createWithListener(
            activity: Activity,
            listener: View.OnClickListener,
            messageText: String,
            actionText: String,
            duration: Int = Snackbar.LENGTH_INDEFINITE,
            rootView: View? = null
        ) = SnackBarConfig(
            activity,
            rootView,
            duration,
            listener,
            messageText,
            actionText
        )

        /**
         * Builds a snackbar with no action that is anchored by the builder's fallback lookup,
         * because rootView stays null.
         */
        fun createSimple(
            activity: Activity,
            messageText: String,
            duration: Int
        ) = SnackBarConfig(activity, duration = duration, messageText = messageText)

        /**
         * The duration is fixed at 3000, which Snackbar treats as milliseconds rather than as one
         * of its LENGTH constants. The background uses the brand colour and the message text is
         * white.
         */
        fun createForMarket(
            activity: Activity,
            rootView: View? = null,
            messageText: String,
            listener: View.OnClickListener? = null,
            actionText: String? = null,
            width: Int = -1,
            marketResolver: MarketResolver
        ): SnackBarConfig {
            // The market check picks one bold font, which is used for both the message and the
            // action text.
            val font = if (marketResolver.isFc()) R.font.nunitosans_bold
            else R.font.bold_font
            // Every styling field is named explicitly, so changing the constructor defaults does
            // not alter this preset.
            return SnackBarConfig(
                activity = activity,
                rootView = rootView,
                duration = 3000,
                actionClickListener = listener,
                messageText = messageText,
                actionText = actionText,
                backgroundColor = R.color.brand_primary,
                messageTextColor = R.color.white,
                actionTextColor = R.color.tui_dark_blue,
                messageTextFont = font,
                actionTextFont = font,
                messageTextSize = R.dimen.body_17,
                actionTextSize = R.dimen.body_17,
                width = width,
                messageMaxLines = 5,
                actionTextAllCaps = true
            )
        }
    }
}
