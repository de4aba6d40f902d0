/*
 * Groups a section's items and buttons. On first access it works out, once per instance, their
 * total count and a single list with items ahead of buttons.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcelable
import com.valraren.tda.compkit.extensions.intOrZero

data class Category(
    val title: String?,
    val iconURL: String?,
    val items: List<Element>?,
    val buttons: List<ButtonElement>?
) {
    val itemCount: Int by lazy { items?.size.intOrZero() + buttons?.size.intOrZero() }
    val combinedItems: List<Parcelable> by lazy { (items.orEmpty() + buttons.orEmpty()) }
}
