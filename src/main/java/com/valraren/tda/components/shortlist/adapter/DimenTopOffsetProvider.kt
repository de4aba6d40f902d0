/*
 * Supplies the top offset dimension in whole pixels as a zero-argument function, letting it
 * initialise a lazy property.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import com.valraren.tda.R

class DimenTopOffsetProvider(private val context: Context) : () -> Int {

    fun getTopOffsetPixels(): Int = context.resources.getDimensionPixelSize(R.dimen.dimen_8)

    override fun invoke(): Int = getTopOffsetPixels()
}
