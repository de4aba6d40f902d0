/*
 * Wraps an inflated auth date-field view. The TdaDatePicker is looked up once, so callers get
 * typed access to it and to the root view.
 */
package com.valraren.tda.components.auth.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.datepicker.TdaDatePicker

class DateAuthFieldViewHolderBinding private constructor(
    private val rootView: View,
    val datePicker: TdaDatePicker
) : ViewBinding {
    companion object {
        fun bind(rootView: View): DateAuthFieldViewHolderBinding {
            // The cast throws if auth_date_field is missing or is not a TdaDatePicker.
            val datePicker = rootView.findViewById<View>(R.id.auth_date_field) as TdaDatePicker
            return DateAuthFieldViewHolderBinding(
                rootView,
                datePicker,
            )
        }
    }

    override fun getRoot(): View {
        return rootView;
    }
}
