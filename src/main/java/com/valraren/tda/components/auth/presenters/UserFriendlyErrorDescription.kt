/*
 * Holds the title and message text for a user-facing error.
 */
package com.valraren.tda.components.auth.presenters

data class UserFriendlyErrorDescription(
    val title: String,
    val message: String
)
