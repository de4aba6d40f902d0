package app.swipe

import android.graphics.RectF
import com.valraren.tda.compkit.ui.swipe.SwipeHelper

/**
 * Reads and writes the button's click region; null passes through.
 */
internal class UnderlayRectProperty(private val receiver: SwipeHelper.UnderlayButton) {

    fun get(): RectF? = receiver.clickRegion

    fun set(
        value: RectF?
    ) {
        receiver.clickRegion = value
    }
}
