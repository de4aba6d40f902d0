/*
 * Holds the text, booking identifiers and image for the inactive chat screen. Every string
 * defaults to empty, and imageSrc defaults to 0.
 */
package com.valraren.tda.components.messages.data

import androidx.annotation.DrawableRes

data class TdaInactiveState(
    val title: String = "",
    val subtitle: String = "",
    val infoTitle: String = "",
    val infoSubTitle: String = "",
    val infoActionTitle: String = "",
    val reservationCode: String = "",
    val bookingRef: String = "",
    @DrawableRes val imageSrc: Int = 0
)
