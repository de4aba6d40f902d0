/*
 * Builds a countdown card view that is already measured and laid out without being attached to any
 * window. createView makes a FrameLayout and has bindCountdown inflate the countdown layout into
 * it and fill in the text and timer. It then measures the frame at the given width with free
 * height and lays it out at that size.
 */
package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.CountdownView
import com.valraren.tda.components.highlights.viewmodels.CountDownCardUIModel
import com.valraren.tda.core.di.resources.ResourcesModule

object CountdownShareableViewCreator {

    private fun bindCountdown(
        frameLayout: FrameLayout,
        countdownCard: CountDownCardUIModel
    ) {
        val inflater = LayoutInflater.from(frameLayout.context)
        inflater.inflate(R.layout.hightlights_countdown_shareable, frameLayout, true)

        // The "remaining" string is the first format argument and the card's date text is the
        // second.
        val remaining = ResourcesModule.provideStringProvider().getString(R.string.homecards_countdown_share)
        Sydalio.setTextValue(
            frameLayout.findViewById<TextView>(R.id.text),
            Sydalio.getFormattedText(
                frameLayout.context,
                R.string.countdown_share_image_text,
                remaining,
                countdownCard.dateText
            )
        )
        // With a null date the countdown view keeps its layout defaults and is never started.
        countdownCard.date?.let { date ->
            frameLayout.findViewById<CountdownView>(R.id.countdown).apply {
                setDate(date)
                startCountdown()
            }
        }
    }

    fun createView(context: Context, deviceWidth: Int, countdownCard: CountDownCardUIModel): View {
        return FrameLayout(context).also { frameLayout ->
            bindCountdown(frameLayout, countdownCard)

            // Width is fixed while height is UNSPECIFIED, so the content decides its own height.
            // For example, a deviceWidth of 1080 gives a view 1080 wide and as tall as its text
            // and countdown need.
            frameLayout.measure(
                View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Laying out from 0,0 at the measured size gives the detached view real bounds, since
            // no parent will lay it out.
            frameLayout.layout(
                0,
                0,
                frameLayout.measuredWidth,
                frameLayout.measuredHeight
            )
        }
    }
}
