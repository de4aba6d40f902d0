/*
 * Builds, styles and tracks one Material Snackbar at a time from a SnackBarConfig. buildSnackBar
 * creates the snackbar through createSnackbar, which anchors it with resolveRootView, and stores
 * it in the shared weak reference. It then restyles the background, message and action views and
 * sets the width. Building does not display anything, so showSnackBar must be called afterwards.
 * showSnackBar, dismissSnackBar and isSnackBarShown act only on the most recently built snackbar,
 * and do nothing once that reference is cleared.
 */
package com.valraren.tda.compkit.ui.snackbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.getColor
import com.valraren.tda.compkit.extensions.setFontIfDefined
import com.valraren.tda.compkit.extensions.setMaxLinesIfDefined
import com.valraren.tda.compkit.extensions.setTextColorIfDefined
import com.valraren.tda.compkit.extensions.setTextSizeIfDefined
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import java.lang.ref.WeakReference

object TuiSnackBarBuilder {
    /**
     * Each successful build replaces this reference, so an earlier snackbar can no longer be shown
     * or dismissed through this object.
     */
    internal var snackbarRef: WeakReference<Snackbar>? = null

    fun buildSnackBar(
        config: SnackBarConfig
    ) {
        // An empty message returns before the reference is touched, so later calls still target
        // the previous snackbar.
        if (config.messageText.isEmpty()) return
        snackbarRef = WeakReference(createSnackbar(config))
        snackbarRef?.get()?.view?.let { snackbarView ->
            snackbarView.setBackgroundColor(
                snackbarView.getColor(config.backgroundColor)
            )
            // snackbar_text and snackbar_action are the Material layout's message and action
            // views.
            with(snackbarView.findViewById<TextView>(R.id.snackbar_text)) {
                applyTextStyle(
                    textView = this,
                    contentDescription = R.string.snackbar_message_text,
                    font = config.messageTextFont,
                    textSize = config.messageTextSize,
                    textColor = config.messageTextColor,
                    maxLines = config.messageMaxLines
                )
            }
            // This view is styled whether or not createSnackbar attached an action; maxLines is
            // left at its default of -1 here.
            with(snackbarView.findViewById<TextView>(R.id.snackbar_action)) {
                applyTextStyle(
                    textView = this,
                    contentDescription = R.string.snackbar_action_text,
                    font = config.actionTextFont,
                    textSize = config.actionTextSize,
                    textColor = config.actionTextColor,
                    textAllCaps = config.actionTextAllCaps
                )
            }
            // A width of -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the default config
            // stretches the snackbar across its parent.
            snackbarView.layoutParams.width = config.width
        }
    }

    /**
     * isAllCaps is always assigned, so the message view is explicitly set to false unless a caller
     * passes true.
     */
    fun applyTextStyle(
        textView: TextView,
        @StringRes contentDescription: Int,
        @FontRes font: Int,
        @DimenRes textSize: Int,
        @ColorRes textColor: Int,
        maxLines: Int = -1,
        textAllCaps: Boolean = false
    ) {
        textView.buildContentDescription(contentDescription)
        textView.setFontIfDefined(font)
        textView.setTextColorIfDefined(textColor)
        textView.setTextSizeIfDefined(0, textSize)
        textView.setMaxLinesIfDefined(maxLines)
        textView.isAllCaps = textAllCaps
    }

    /**
     * The action is added only when actionText is non-null and non-empty, so a listener supplied
     * without action text is dropped.
     */
    fun createSnackbar(
        config: SnackBarConfig
    ): Snackbar =
        Snackbar.make(
            resolveRootView(config.activity, config.rootView),
            config.messageText,
            config.duration
        ).also { snackbar ->
                if (!config.actionText.isNullOrEmpty()) {
                    snackbar.setAction(config.actionText, config.actionClickListener)
                }
        }

    /**
     * A snackbar that was built but never shown is not dismissed, and its reference is kept.
     */
    fun dismissSnackBar() {
        if (isSnackBarShown()) {
            snackbarRef?.get()?.dismiss()
            snackbarRef?.clear()
        }
    }

    fun showSnackBar() {
        snackbarRef?.get()?.show()
    }

    fun isSnackBarShown(): Boolean {
        return snackbarRef?.get()?.isShown == true
    }

    /**
     * An explicit rootView wins; otherwise the activity's snackbarPosition view is used, falling
     * back to android.R.id.content.
     */
    fun resolveRootView(activity: Activity, rootView: View?): View {
        return when (rootView) {
            null -> {
                activity.findViewById(R.id.snackbarPosition)
                    ?: activity.findViewById(android.R.id.content)
            }
            else -> rootView
        }
    }
}
