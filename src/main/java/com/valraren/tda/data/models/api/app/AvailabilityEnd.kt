/*
 * Holds end-of-availability offsets read from snake_case JSON keys. Both day counts default to 0
 * and basedOn defaults to null. Because every field has a default, a no-argument constructor
 * exists.
 */
package com.valraren.tda.data.models.api.app

import com.fasterxml.jackson.annotation.JsonProperty

data class AvailabilityEnd(

    @get:JsonProperty("after_days_get")
    var afterDaysGet: Int = 0,

    @get:JsonProperty("after_days_post")
    var afterDaysPost: Int = 0,

    @get:JsonProperty("based_on")
    var basedOn: String? = null

)
