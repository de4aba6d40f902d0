package com.valraren.tda.data.storage.provider.tables.filters.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * default is the current choice; isOriginalDefault is the API's default, null while unknown.
 */
data class SingleSelectItem(
    var id: String? = null,
    var title: String? = null,
    var default: Boolean = false,
    @field:JsonProperty("isOriginalDefault")
    var isOriginalDefault: Boolean? = null
)
