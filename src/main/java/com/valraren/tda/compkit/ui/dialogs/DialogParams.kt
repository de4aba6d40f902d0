package com.valraren.tda.compkit.ui.dialogs

import android.text.Spanned

/**
 * Provide data for the dialog.
 */

data class DialogParams(
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String,
    val spannedMessage: Spanned? = null,
)
