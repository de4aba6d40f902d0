/*
 * Clickable span that reports its URL to listener when tapped; while listener is null a tap does
 * nothing.
 */
package com.valraren.tda.core.utils.tdaspanutils

import android.text.style.ClickableSpan
import android.view.View

internal class TdaUrlSpan(
    private var url: String
) : ClickableSpan() {

    var listener: TdaSpanClickListener? = null

    override fun onClick(widget: View) {
        listener?.onUrlClick(url)
    }
}
