/*
 * Describes one complaint problem by area, category and subcategory, with free-form extra fields.
 */
package com.valraren.network.models.request.complaints

import com.fasterxml.jackson.annotation.JsonInclude

data class ComplaintProblems(
    val area: String,
    val category: String,
    val subcategory: String,
    @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val reason: String? = null,
    val additionalFields: Map<String, Any>
)
