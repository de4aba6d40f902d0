/*
 * Builds and shows a one-off tooltip popup above an anchor view. The popup holds a padded,
 * elevated text view of fixed size, styled from the config and wrapped in a FrameLayout inside a
 * PopupWindow. No reference to the popup is kept. It is closed by a tap on its text or, through
 * isOutsideTouchable, by a touch outside it.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.views.config.TooltipViewConfig

object TooltipView {
    fun showTooltip(context: Context, anchorView: View, tooltipViewConfig: TooltipViewConfig) {
        val tooltipWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_240)
        val tooltipHeight = context.resources.getDimensionPixelSize(R.dimen.dimen_88)
        val marginVal = context.resources.getDimensionPixelSize(R.dimen.dimen_10)
        val padding16 = context.resources.getDimensionPixelSize(R.dimen.dimen_16)
        val elevation = context.resources.getDimensionPixelSize(R.dimen.dimen_8)
        // Centres the tooltip over the anchor and then shifts it a further padding16 to the left.
        // For example, a width of 240px, an anchor of 40px and padding of 16px give -(120 - 20 +
        // 16) = -116.
        val horizontalOffset = -(tooltipWidth / 2 - anchorView.width / 2 + padding16)
        // showAsDropDown places the popup below the anchor, so moving it up by the anchor height,
        // the tooltip height and the padding puts it above the anchor. For example, 40 + 88 + 16
        // gives -144.
        val verticalOffset = -(anchorView.height + tooltipHeight + padding16)

        val lpView = LinearLayout.LayoutParams(
            tooltipWidth,
            tooltipHeight
        )
        lpView.setMargins(marginVal, marginVal, marginVal, marginVal)

        val tv = TextView(context)
        tv.layoutParams = lpView
        tv.setPadding(padding16, padding16, padding16, padding16)
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setTextAppearance(R.style.Body15)
        tv.setTextColor(context.resources.getColor(tooltipViewConfig.textColor))
        tv.setBackgroundResource(tooltipViewConfig.backgroundResource)
        tv.elevation = elevation.toFloat()
        // Text longer than three lines is cut with an ellipsis at the end instead of growing the
        // fixed-height box.
        tv.maxLines = 3
        tv.ellipsize = TextUtils.TruncateAt.END
        Sydalio.setTextValue(tv, tooltipViewConfig.text)
        tv.buildContentDescription(tooltipViewConfig.contentDescription)

        val linearLayout = FrameLayout(context)

        linearLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        linearLayout.addView(tv)

        val pw = PopupWindow(
            linearLayout,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        pw.isOutsideTouchable = true
        tv.setOnClickListener { pw.dismiss() }

        pw.showAsDropDown(anchorView, horizontalOffset, verticalOffset)
    }
}
