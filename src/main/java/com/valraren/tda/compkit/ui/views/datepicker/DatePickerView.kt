/*
 * A date picker with a title text view, a separate label and an icon. Construction inflates the
 * layout into this view, assigns the date field and the icon, then tints the icon. Hints go into
 * the label rather than the date field.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.sydalio.android.Sydalio
import com.valraren.tda.R

import app.system.ColorResolver

class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDatePickerView(context, attrs, defStyleAttr) {

    lateinit var dateIcon: ImageView

    private fun initView(context: Context) {
        val layout = LayoutInflater.from(context).inflate(R.layout.view_tui_date_picker, this, true)
        departureDateView = layout.findViewById<TextView>(R.id.tui_date_picker_title)
        dateIcon = layout.findViewById(R.id.tui_date_picker_icon)
    }

    private fun applyIconTint() {
        // wrap gives a tintable copy, which is set back on the icon so the tint shows; this runs
        // after initView because dateIcon must be assigned first.
        val drawable = DrawableCompat.wrap(dateIcon.drawable)
        ColorResolver.setTint(drawable, ColorResolver.getColor(context, R.color.tda_grey))
        dateIcon.setImageDrawable(drawable)
    }

    override fun setHintLabel(hint: String) {
        findViewById<TextView>(R.id.tui_date_picker_label)?.let { Sydalio.setTextValue(it, hint) }
    }

    init {
        initView(context)
        applyIconTint()
    }
}
