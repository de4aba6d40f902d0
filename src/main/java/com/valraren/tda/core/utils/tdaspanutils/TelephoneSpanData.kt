/*
 * One match from TelephoneNumberHelper: its start and exclusive end in the original text.
 */
package com.valraren.tda.core.utils.tdaspanutils

data class TelephoneSpanData(
    val firstPosition: Int,
    val lastPosition: Int,
    val telephoneNumber: String,
    val isSms: Boolean = false
)
