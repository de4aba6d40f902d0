package com.valraren.network.models.response.booking.manage.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A text section of the manage-booking screen.
 */
data class ManageParagraph(
    @JsonProperty("text") val text: String
) : ManageSections()
