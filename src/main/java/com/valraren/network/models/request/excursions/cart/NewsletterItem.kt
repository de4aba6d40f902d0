/*
 * A key with a boolean value; ExcursionsCartRequest holds an optional list as newsletters.
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class NewsletterItem(
    @JsonProperty("key")
    val key: String,

    @JsonProperty("value")
    val value: Boolean
)
