package com.valraren.tda.components.utils

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The adapter the app's spinners share: an ArrayAdapter over the given texts, each row inflated
 * from [layout] (its text in the view [textViewId], or the whole layout as a TextView). Subclasses
 * change the drop-down rows by overriding getDropDownView.
 */
open class DefaultSpinnerAdapter : ArrayAdapter<String?> {

    constructor(context: Context, @LayoutRes layout: Int, choices: Array<out String?>) :
            super(context, layout, choices)

    constructor(context: Context, @LayoutRes layout: Int, choices: List<String?>) :
            super(context, layout, choices)

    constructor(context: Context, @LayoutRes layout: Int, @IdRes textViewId: Int, choices: Array<out String?>) :
            super(context, layout, textViewId, choices)

    constructor(context: Context, @LayoutRes layout: Int, @IdRes textViewId: Int, choices: List<String?>) :
            super(context, layout, textViewId, choices)
}
