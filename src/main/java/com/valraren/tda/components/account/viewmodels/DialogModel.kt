package com.valraren.tda.components.account.viewmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Message, with an optional button title and target, shown for a booking that cannot be opened.
 */
@Parcelize
data class DialogModel(
    val message: String,
    val ctaTitle: String? = null,
    val ctaTarget: String? = null
) : Parcelable
