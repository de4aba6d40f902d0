package com.valraren.tda.compkit.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a layout within the ViewGroup
 *
 * @param layoutId for inflater
 * @param context for inflater
 * @return The inflated view
 */
fun ViewGroup.inflate2(@LayoutRes layoutId: Int, context: Context = this.context): View {
    val inflater = LayoutInflater.from(context)
    // attachToRoot is false, so the view gets this group's layout params but is not added to it.
    return inflater.inflate(layoutId, this, false)
}

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View = inflate2(layoutId)

@JvmName("inflateInto")
fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View = parent.inflate2(layoutId)
