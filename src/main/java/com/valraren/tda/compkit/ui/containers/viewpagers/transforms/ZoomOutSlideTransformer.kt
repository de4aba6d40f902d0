package com.valraren.tda.compkit.ui.containers.viewpagers.transforms

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages shrink and fade a little as they slide away from the centre; the centred page is full size.
 * position is the page's offset from the centre in page widths (0 centred, -1 one page left).
 */
class ZoomOutSlideTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) {
            page.alpha = 0f
            return
        }
        val scale = max(MIN_SCALE, 1f - abs(position))
        val verticalMargin = page.height * (1f - scale) / 2f
        val horizontalMargin = page.width * (1f - scale) / 2f
        page.translationX = if (position < 0) horizontalMargin - verticalMargin / 2f else -horizontalMargin + verticalMargin / 2f
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA)
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
