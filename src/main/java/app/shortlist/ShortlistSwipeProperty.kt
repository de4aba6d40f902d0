package app.shortlist

import com.valraren.tda.compkit.ui.swipe.SwipeHelper
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment

/**
 * Reads and writes the fragment's SwipeHelper; null passes through.
 */
internal class ShortlistSwipeProperty(private val receiver: ShortlistFragment) {

    fun get(): SwipeHelper? = receiver.swipeHelper

    fun set(value: SwipeHelper?) {
        receiver.swipeHelper = value
    }
}
