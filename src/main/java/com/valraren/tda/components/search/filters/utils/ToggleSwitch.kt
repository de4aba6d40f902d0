package com.valraren.tda.components.search.filters.utils

import android.content.Context
import android.util.AttributeSet

/**
 * The single-choice toggle used by the price filter row (result_filter_toggle_switch).
 */
class ToggleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseToggleSwitch(context, attrs)
