/*
 * A FrameLayout that holds the separator layout. Each constructor inflates
 * excursion_whats_included_separator with attachToRoot set to true, so the layout becomes a child
 * of this view. The view exposes no other behaviour.
 */
package com.valraren.tda.components.excursions.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valraren.tda.R

@SuppressLint("InflateParams")
internal class WhatsIncludedSeparatorView : FrameLayout {

    constructor(context: Context) : super(context) {
        // The third argument, true, adds the inflated views straight to this frame, so nothing
        // else needs to add them.
        LayoutInflater.from(context).inflate(R.layout.excursion_whats_included_separator, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.excursion_whats_included_separator, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.excursion_whats_included_separator, this, true)
    }
}
