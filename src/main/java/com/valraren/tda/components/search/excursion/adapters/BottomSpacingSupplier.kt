/*
 * Returns the dimen_1 resource in pixels as a plain function, usable as a lazy initializer.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.content.Context
import com.valraren.tda.R

class BottomSpacingSupplier(private val context: Context) : () -> Int {
    override fun invoke(): Int = context.resources.getDimensionPixelSize(R.dimen.dimen_1)
}
