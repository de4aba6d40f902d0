package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with a dark veil drawn over it, so the light text laid on top of it stays readable.
 */
open class TintedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var veilColor: Int = Color.argb(VEIL_ALPHA, 0, 0, 0)
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(veilColor)
    }

    private companion object {
        const val VEIL_ALPHA = 0x4D
    }
}
