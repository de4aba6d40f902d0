/*
 * Immutable data for one bubble. bubbleType holds one of the Types constants and defaults to
 * NOT_SET, and a null badgeText means no badge.
 */
package com.valraren.tda.components.search.bubbles.models

data class BubbleItemUiModel(
    val title: String,
    val badgeText: String? = null,
    val bubbleType: Int = Types.NOT_SET
) {
    internal class Types {
        companion object {
            const val NOT_SET = -1
            const val FILTER = 0
            const val DESTINATIONS = 1
            const val DATE = 2
            const val FLYING_FROM = 3
        }
    }
}
