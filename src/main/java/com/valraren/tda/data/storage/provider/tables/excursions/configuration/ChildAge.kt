package com.valraren.tda.data.storage.provider.tables.excursions.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds one child's age, read from the JSON field "age" and possibly null.
 */
data class ChildAge(
    @JsonProperty("age") val age: Int?
)
