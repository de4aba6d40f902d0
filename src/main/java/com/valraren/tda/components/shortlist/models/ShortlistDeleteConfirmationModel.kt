/*
 * Pairs a string-resource message with a callback that takes a Boolean dialog result.
 */
package com.valraren.tda.components.shortlist.models

import androidx.annotation.StringRes

data class ShortlistDeleteConfirmationModel(
    @StringRes val messageResIdd: Int,
    val onDeleteDialogResult: (areMenuOptionsVisible: Boolean) -> Unit
)
