package app.shortlist

import com.valraren.tda.compkit.ui.swipe.SwipeHelper
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment

/**
 * Reads and writes the fragment's SwipeHelper through ShortlistFragment's static accessors; null
 * passes through.
 */
internal class ShortlistSwipeProperty(private val receiver: ShortlistFragment) {

    fun get(): SwipeHelper? = ShortlistFragment.swipeHelperOf(receiver)

    fun set(value: SwipeHelper?) {
        ShortlistFragment.setSwipeHelper(receiver, value)
    }
}
