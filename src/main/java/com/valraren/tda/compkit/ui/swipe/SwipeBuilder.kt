/*
 * Builds a SwipeHelper in which each row, when swiped toward start, shows one underlay button. The
 * button's colour, white-tinted trash icon bitmap and width are resolved once per build, and every
 * row shares them. Button taps go to btnListener.
 */
package com.valraren.tda.compkit.ui.swipe

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.drawables.RoundedDrawable

object SwipeBuilder {

    fun build(
        context: Context,
        rv: RecyclerView,
        btnListener: SwipeHelper.UnderlayButtonClickListener
    ): SwipeHelper {

        val color = ContextCompat.getColor(context, R.color.tui_red)

        val drawableTrash = ContextCompat.getDrawable(context, R.drawable.ic_trash_can)

        drawableTrash?.setTint(Color.WHITE)
        val iconBitmap = RoundedDrawable.drawableToBitmap(drawableTrash)

        val buttonWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_80)

        // The SwipeHelper constructor attaches itself to rv, so returning it is enough to turn
        // swiping on.
        return object : SwipeHelper(
            rv,
            buttonWidth
        ) {

            override fun addUnderlayButtons(
                viewHolder: RecyclerView.ViewHolder,
                underlayButtons: MutableList<UnderlayButton>
            ) {
                // This runs the first time a row is drawn mid-swipe, not at build time; the `!!`
                // throws at that point if no icon bitmap was produced.
                underlayButtons.add(UnderlayButton(color, iconBitmap!!, btnListener))
            }

        }
    }
}
