/*
 * A horizontal row of equal-width text labels, of which one is checked. checkedPosition is shared
 * by selectItem, taps and refreshStates and decides which label is drawn filled. selectItem may
 * run before or after setLabels, because each rebuild applies the stored position again. Only taps
 * are reported to the listener.
 */
package com.valraren.tda.components.search.filters.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of labelled toggle buttons of which one is checked. Tapping an unchecked label checks it
 * and reports its position to the OnToggleSwitchChangeListener.
 */
open class BaseToggleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnToggleSwitchChangeListener {
        fun onToggleChanged(position: Int, isChecked: Boolean)
    }

    private var listener: OnToggleSwitchChangeListener? = null
    /**
     * Starts at 0, so the first label is checked after setLabels. A position outside the label
     * indexes leaves no label checked, because refreshStates then matches none.
     */
    private var checkedPosition = 0

    init {
        orientation = HORIZONTAL
    }

    fun setOnToggleSwitchChangeListener(listener: OnToggleSwitchChangeListener?) {
        this.listener = listener
    }

    /**
     * Checks the label at position without reporting it; kept for labels set later.
     */
    fun selectItem(position: Int) {
        checkedPosition = position
        refreshStates()
    }

    fun setLabels(labels: List<String>) {
        removeAllViews()
        labels.forEachIndexed { position, label ->
            addView(
                TextView(context).apply {
                    text = label
                    gravity = Gravity.CENTER
                    // 8 dp times the screen density; e.g. a density of 2.0 gives 16 px on each
                    // side.
                    val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
                    setPadding(padding, padding, padding, padding)
                    // Each listener captures its own index, so a tap reports the label's place in
                    // the list passed in.
                    setOnClickListener { onLabelClicked(position) }
                },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            )
        }
        refreshStates()
    }

    private fun onLabelClicked(position: Int) {
        // A tap on the checked label does nothing. Labels are never unchecked by a tap, so the
        // listener only ever receives true.
        if (position == checkedPosition) return
        checkedPosition = position
        refreshStates()
        listener?.onToggleChanged(position, true)
    }

    private fun refreshStates() {
        for (index in 0 until childCount) {
            // The cast holds because setLabels adds only TextViews.
            val label = getChildAt(index) as TextView
            val checked = index == checkedPosition
            label.isSelected = checked
            label.setTextColor(if (checked) Color.WHITE else CHECKED_COLOR)
            // Each refresh builds a new drawable per label. The checked label gets a filled
            // background and white text, the others the reverse, and all of them a 1 px border.
            label.background = GradientDrawable().apply {
                setColor(if (checked) CHECKED_COLOR else Color.WHITE)
                setStroke(1, CHECKED_COLOR)
            }
        }
    }

    private companion object {
        const val PADDING_DP = 8
        val CHECKED_COLOR = Color.rgb(0x09, 0x29, 0x5D)
    }
}
