/*
 * Pairs an object name with one FieldsWrapper; ExcursionsCartRequest holds it as optional
 * extraCustomerData.
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraCustomerData(
    @JsonProperty("objectName")
    val objectName: String,

    @JsonProperty("fieldsWrapper")
    val fieldsWrapper: FieldsWrapper
)
