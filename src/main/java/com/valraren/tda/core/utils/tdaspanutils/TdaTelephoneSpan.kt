/*
 * Clickable span for one phone number: a tap calls onSmsClick when isSms is true, otherwise
 * onTelephoneClick.
 */
package com.valraren.tda.core.utils.tdaspanutils

import android.text.style.ClickableSpan
import android.view.View

internal class TdaTelephoneSpan(
    private var telephone: String,
    private var isSms: Boolean
) : ClickableSpan() {

    /**
     * Null until setListener is called, so taps do nothing before then.
     */
    private var listener: TdaSpanClickListener? = null

    fun setListener(
        listener: TdaSpanClickListener?
    ) {
        this.listener = listener
    }

    override fun onClick(widget: View) {
        if (isSms) {
            listener?.onSmsClick(telephone)
        } else {
            listener?.onTelephoneClick(telephone)
        }
    }
}
