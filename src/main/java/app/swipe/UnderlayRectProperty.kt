package app.swipe

import android.graphics.RectF
import com.valraren.tda.compkit.ui.swipe.SwipeHelper

/**
 * Reads and writes the button's click region through static accessors; null passes through.
 */
internal class UnderlayRectProperty(private val receiver: SwipeHelper.UnderlayButton) {

    fun get(): RectF? = SwipeHelper.UnderlayButton.getClickRegion(receiver)

    fun set(
        value: RectF?
    ) {
        SwipeHelper.UnderlayButton.setClickRegion(receiver, value)
    }
}
