/*
 * Supplies the horizontal inset dimension in pixels as a zero-argument function, so a lazy
 * delegate can call it.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import com.valraren.tda.R

class DimenInsetProvider(private val context: Context) : () -> Int {

    fun getInsetPixels(): Int = context.resources.getDimensionPixelSize(R.dimen.dimen_16)

    override fun invoke(): Int = getInsetPixels()
}
