/*
 * A GridLayoutManager with extra constructors: the tablet flag picks two spans on tablets and one
 * otherwise, and the context-only constructor always uses two spans.
 */
package com.valraren.tda.compkit.ui.containers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class TuiGridLayoutManager : GridLayoutManager {

    constructor(context: Context?, isTablet: Boolean)
            : super(context, if (isTablet) 2 else 1)

    constructor(context: Context)
            : super(context, 2)

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean)
            : super(context, spanCount, orientation, reverseLayout)

    constructor(context: Context, spanCount: Int)
            : super(context, spanCount)

    companion object
}
