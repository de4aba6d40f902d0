/*
 * Groups the tick, more button, selection background and image views of a shortlist item.
 */
package com.valraren.tda.components.shortlist.adapter

import android.view.View
import android.widget.ImageView

class BaseShortlistItemBinding(
    val shortlistTick: ImageView,
    val moreCta: ImageView,
    val shortlistItemSelectionBg: View,
    val image: ImageView
)
