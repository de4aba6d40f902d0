/*
 * Carries toolbar text, an edit-mode flag, a drawable icon, and a back action that is handed a
 * delete callback.
 */
package com.valraren.tda.components.shortlist.models

import androidx.annotation.DrawableRes

data class ShortlistToolbarModel(
    val toolbarTitle: String,
    val backButtonContentDescription: String,
    val isEditModeEnabled: Boolean,
    @DrawableRes val navigationIcon: Int,
    val backNavigationAction: (onDeleteClicked: () -> Unit) -> Unit,
)
