/*
 * Jackson-mapped onboarding button holding a title and an action string, both non-null.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

data class OnBoardingButton(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("action")
    val action: String
)
