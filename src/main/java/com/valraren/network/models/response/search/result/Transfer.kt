package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Class for transfer.
 */
class Transfer(
    /**
     * Type of transfer.
     */
    @JsonProperty("type")
    var type: String? = null,
    /**
     * Description of transfer.
     */
    @JsonProperty("description")
    var description: String? = null
)
