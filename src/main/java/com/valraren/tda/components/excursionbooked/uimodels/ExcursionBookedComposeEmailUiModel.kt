/*
 * Holds an email's address, subject and body, which defaults to empty.
 */
package com.valraren.tda.components.excursionbooked.uimodels

data class ExcursionBookedComposeEmailUiModel(
    val emailAddress: String,
    val emailSubject: String,
    val emailBody: String = ""
)
