/*
 * Maps a holidays or excursions item binding onto the shared view group, so common shortlist code
 * can reach the tick, more button, selection background and image without knowing which layout was
 * inflated.
 */
@file:JvmName("BaseShortlistItemBindingKt")

package com.valraren.tda.components.shortlist.adapter

import androidx.viewbinding.ViewBinding
import com.valraren.tda.databinding.ShortlistExcursionsItemBinding
import com.valraren.tda.databinding.ShortlistHolidaysItemBinding

/**
 * Only the two listed binding classes are accepted, and any other binding throws
 * IllegalArgumentException; the image comes from hotelImg for holidays and from excursionImg for
 * excursions.
 */
fun ViewBinding.toBaseShortlistItemBinding(): BaseShortlistItemBinding {
    return when (this) {
        is ShortlistHolidaysItemBinding -> BaseShortlistItemBinding(
            shortlistTick = shortlistTick,
            moreCta = shortlistMoreCta,
            shortlistItemSelectionBg = shortlistItemSelectionBg,
            image = hotelImg
        )

        is ShortlistExcursionsItemBinding -> BaseShortlistItemBinding(
            shortlistTick = shortlistTick,
            moreCta = shortlistMoreCta,
            shortlistItemSelectionBg = shortlistItemSelectionBg,
            image = excursionImg
        )

        else -> throw IllegalArgumentException(
            "Unknown binding type: $this. Please check you are passing the correct class."
        )
    }
}
