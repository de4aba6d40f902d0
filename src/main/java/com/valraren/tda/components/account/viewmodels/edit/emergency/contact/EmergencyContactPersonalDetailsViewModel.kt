/*
 * Screen state for the emergency contact's first and last name, each held as a text validation
 * model.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.contact

import com.valraren.tda.components.account.viewmodels.edit.profile.ProfileTextValidationUIModel

data class EmergencyContactPersonalDetailsViewModel(
    val firstName: ProfileTextValidationUIModel,
    val lastName: ProfileTextValidationUIModel,
)
