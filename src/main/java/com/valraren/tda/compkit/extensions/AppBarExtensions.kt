package com.valraren.tda.compkit.extensions

import com.google.android.material.appbar.AppBarLayout

/**
 * An offset listener for the app bar
 *
 * @param onOffsetChange a listener triggered when a change to the offset takes place
 * @receiver the AppBarLayout parent
 */
fun AppBarLayout.setOnOffsetChangedListener(
    onOffsetChange: (totalScrollRange: Int, verticalOffset: Int) -> Unit
) {
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

        // -1 means not read yet. The range is captured on the first callback and reused
        // afterwards, so later changes to it are not reported.
        private var totalScrollRange: Int = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (totalScrollRange == -1) {
                totalScrollRange = appBarLayout.totalScrollRange
            }
            onOffsetChange(totalScrollRange, verticalOffset)
        }
    })
}
