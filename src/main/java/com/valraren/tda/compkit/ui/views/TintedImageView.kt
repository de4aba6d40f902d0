package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

/**
 * An image with a dark veil drawn over it, so the light text laid on top of it stays readable.
 * Subclasses that read their own attributes in [applyAttributes] get no veil; they can set a
 * state-based tint ([colorTintList], [colorTintMode]) instead, applied once the attributes are
 * read.
 */
open class TintedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var veilColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    @JvmField
    protected var colorTintList: ColorStateList? = null

    @JvmField
    protected var colorTintMode: PorterDuff.Mode? = null

    init {
        applyAttributes(context, attrs)
        setColorTintList(colorTintList)
        colorTintMode?.let { setColorTintMode(it) }
    }

    /** Reads the view's attributes; this view only sets its veil. */
    open fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        veilColor = Color.argb(VEIL_ALPHA, 0, 0, 0)
    }

    /** Tints the image by state; null removes the tint. The stored [colorTintList] is kept. */
    fun setColorTintList(tint: ColorStateList?) {
        ImageViewCompat.setImageTintList(this, tint)
    }

    fun setColorTintMode(mode: PorterDuff.Mode?) {
        colorTintMode = mode
        ImageViewCompat.setImageTintMode(this, mode)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(veilColor)
    }

    companion object {
        private const val VEIL_ALPHA = 0x4D

        @JvmField
        val STATE_DISABLED = intArrayOf(-android.R.attr.state_enabled)

        @JvmField
        val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)

        @JvmField
        val STATE_SELECTED = intArrayOf(android.R.attr.state_selected)
    }
}
