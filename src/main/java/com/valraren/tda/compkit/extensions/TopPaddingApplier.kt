package com.valraren.tda.compkit.extensions

import android.view.View
import android.view.WindowInsets

/**
 * Sets a view's top padding to its captured initial top padding plus the system window top inset,
 * leaving the other sides at their current values. As a function object it can be passed directly
 * to doOnApplyWindowInsets.
 */
internal object TopPaddingApplier : (View, WindowInsets, InitialPadding) -> Unit {

        fun applyTopPadding(view: View, insets: WindowInsets, initialPadding: InitialPadding) {
            // Adding the inset to the captured value, not the current padding, keeps repeated
            // passes from stacking: an initial 8 with a 24 inset gives 32 every time.
            val topPadding = initialPadding.top + insets.systemWindowInsetTop
            view.setPadding(
                view.paddingLeft,
                topPadding,
                view.paddingRight,
                view.paddingBottom
            )
        }

        override fun invoke(view: View, insets: WindowInsets, initialPadding: InitialPadding) {
            applyTopPadding(view, insets, initialPadding)
        }
    }
