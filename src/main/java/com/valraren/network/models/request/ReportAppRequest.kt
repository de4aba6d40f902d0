/*
 * Report payload whose email and metadata default to null and other fields to empty strings.
 */
package com.valraren.network.models.request

data class ReportAppRequest(
    val name: String = "",
    val email: String? = null,
    val description: String = "",
    val metadata: Map<String, String>? = null,
)
