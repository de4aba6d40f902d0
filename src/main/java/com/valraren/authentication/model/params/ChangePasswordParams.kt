/*
 * Carries the current and new password strings together as one value.
 */
package com.valraren.authentication.model.params

data class ChangePasswordParams(
    val current: String,
    val new: String
)
