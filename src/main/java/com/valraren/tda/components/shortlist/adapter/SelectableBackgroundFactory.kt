/*
 * Resolves the theme's selectableItemBackground attribute into a fresh TypedValue on each call,
 * following references so resourceId names the final resource.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import android.util.TypedValue

class SelectableBackgroundFactory(private val context: Context) : () -> TypedValue {

    override fun invoke(): TypedValue = TypedValue().apply {
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    }
}
