/*
 * A date picker built on a text-input layout: it inflates that layout into itself, uses its text
 * field as the date field and puts the hint on the surrounding input layout.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R

class DateInputPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDatePickerView(context, attrs, defStyleAttr) {

    private fun initView(context: Context) {
        val layout = LayoutInflater.from(context).inflate(R.layout.authentication_viewholder_auth_edit_text_input, this, true)
        departureDateView = layout.findViewById<TextView>(R.id.authentication_text_name)
    }

    override fun setHintLabel(hint: String) {
        // If the inflated layout has no view with this id, the hint is silently dropped.
        findViewById<TextInputLayout>(R.id.authentication_text_input_layout)?.hint = hint
    }

    /**
     * Runs at construction, so departureDateView is set before a DatePickerManager reads it.
     */
    init {
        initView(context)
    }
}
