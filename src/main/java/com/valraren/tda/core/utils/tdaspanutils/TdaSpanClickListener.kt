/*
 * Receives the number or URL of a tapped span, with separate SMS, URL and telephone callbacks.
 */
package com.valraren.tda.core.utils.tdaspanutils

internal interface TdaSpanClickListener {

    fun onSmsClick(
        telephone: String
    )

    fun onUrlClick(
        url: String
    )

    fun onTelephoneClick(
        telephone: String
    )
}
