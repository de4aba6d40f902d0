/*
 * Plain form values for an issue report, each empty by default.
 */
package com.valraren.tda.components.appinformation.data

data class ReportIssue(
    val name: String = "",
    val email: String = "",
    val text: String = ""
)
