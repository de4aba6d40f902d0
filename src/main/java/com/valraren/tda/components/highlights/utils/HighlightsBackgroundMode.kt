/*
 * Selects an image background by URL or the single video background.
 */
package com.valraren.tda.components.highlights.utils

sealed class HighlightsBackgroundMode {

    data class Image(val imageUrl: String) : HighlightsBackgroundMode()

    object Video : HighlightsBackgroundMode()

}
