/*
 * Rebuilds a URLSpan from another span's url so that a click always runs a callback, runs the
 * default link handling first only when propagation is on, and can draw the link without an
 * underline.
 */
package com.valraren.tda.compkit.ui.helpers

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class UrlSpan(
    src: URLSpan,
    private val stripUnderlines: Boolean,
    private val callback: () -> Unit,
    private val shouldPropagateOnClick: Boolean = true
) :
    URLSpan(src.url) {
    override fun onClick(widget: View) {
        if (shouldPropagateOnClick) {
            super.onClick(widget)
        }
        callback.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = !stripUnderlines
    }
}
