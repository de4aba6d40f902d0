/*
 * Finds a descendant view that matches a predicate and smoothly scrolls a ScrollView so that view
 * sits near the top. The search returns the first match in depth-first order. The match's
 * rectangle is then mapped into the ScrollView's coordinates to get the scroll target.
 */
package com.valraren.tda.compkit.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import io.reactivex.functions.Predicate

/**
 * A parent is tested before its children. If the predicate throws, only the current level's search
 * stops, and the caller's loop carries on with the remaining siblings.
 */
fun ViewGroup.findDescendant(viewPredicate: Predicate<View>): View? {
    for (i in 0 until childCount) {
        val viewChild = getChildAt(i)
        try {
            if (viewPredicate.test(viewChild)) {
                return viewChild
            }
        } catch (error: Exception) {
            return null
        }
        if (viewChild is ViewGroup) {
            val found = viewChild.findDescendant(viewPredicate)
            if (found != null) {
                return found
            }
        }
    }
    return null
}

fun View.getDrawingRectInParent(parent: ViewGroup) = Rect().apply {
    getDrawingRect(this)
    // The parent must be an ancestor of this view. offsetDescendantRectToMyCoords throws
    // IllegalArgumentException otherwise.
    parent.offsetDescendantRectToMyCoords(this@getDrawingRectInParent, this)
}

fun ScrollView.scrollVerticallyToFirstView(
    viewPredicate: Predicate<View>, offset: Int = 30
) {
    val firstView = findDescendant(viewPredicate)
    firstView?.requestFocus()
    // When nothing matches, there is no focus request and no scroll.
    smoothScrollToView(firstView, offset)
}

fun ScrollView.smoothScrollToView(firstView: View?, offset: Int) {
    firstView?.let { targetView ->
        smoothScrollTo(
            0, targetView.getDrawingRectInParent(this).top - offset
        )
    }
}
