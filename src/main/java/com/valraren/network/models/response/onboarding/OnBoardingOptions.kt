/*
 * Jackson-mapped option pairing a code with a name, listed under OnBoardingPage.options.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

data class OnBoardingOptions(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String
)
