/*
 * A ConstraintLayout that shows or hides a loading group and lets callers colour the overlay view.
 * The binding inflates into this view in its property initializer. That initializer runs after the
 * superclass constructor in each constructor, so every method works on a new instance.
 */
package com.valraren.tda.components.utils

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.system.getColorCompat
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.databinding.LayoutLoadingProgressWithOverlayBinding

class ContentLoadingProgressWithOverlay :
    ConstraintLayout {

    private val binding: LayoutLoadingProgressWithOverlayBinding =
        LayoutLoadingProgressWithOverlayBinding.inflate(context.layoutInflater(), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun setLoadingVisible(show: Boolean) {
        // Routes the flag to showLoading or hideLoading, so both paths share one implementation
        // for each state.
        if (show) showLoading() else hideLoading()
    }

    fun hideLoading() {
        binding.layoutLoadingGroup.gone()
    }

    fun showLoading() {
        binding.layoutLoadingGroup.show()
    }

    fun setOverlayBackgroundColour(@ColorRes color: Int) {
        // color is a resource id, not a colour value. getColorCompat resolves it against this
        // view's context before it is applied to the overlay.
        binding.overlay.setBackgroundColor(context.getColorCompat(color))
    }
}
