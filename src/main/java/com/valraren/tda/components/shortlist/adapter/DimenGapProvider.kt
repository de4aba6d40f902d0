/*
 * Reads the gap dimension as whole pixels and, being a function type, serves directly as a lazy
 * initialiser.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import com.valraren.tda.R

class DimenGapProvider(private val context: Context) : () -> Int {

    fun getGapPixels(): Int = context.resources.getDimensionPixelSize(R.dimen.dimen_1)

    override fun invoke(): Int = getGapPixels()
}
