/*
 * Describes a block of customer fields: name, title, optional description and nested fields.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defaults allow a no-argument instance: blank strings, null description, default-constructed
 * FieldsWrapper.
 */
data class ExtraCustomerData(
    @param:JsonProperty("objectName")
    val objectName: String = "",
    @param:JsonProperty("title")
    val title: String = "",
    @param:JsonProperty("description")
    val description: String? = null,
    @param:JsonProperty("fieldsWrapper")
    val fieldsWrapper: FieldsWrapper = FieldsWrapper()
)
